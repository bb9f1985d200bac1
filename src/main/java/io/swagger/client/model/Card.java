/*
 * Models a member card that a customer holds at a shop, with its remaining value, mapped field by
 * field to JSON keys by Gson. The shop id and the shop name are independent fields, so setting one
 * does not update the other. equals, hashCode and toString cover all six fields.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

@ApiModel(description = "A member card")
public class Card   {
  
  @SerializedName("id")
  private Integer id = null;

  @SerializedName("shop_id")
  private Integer shopId = null;

  @SerializedName("customer_id")
  private Integer customerId = null;

  @SerializedName("name")
  private String name = null;

  /**
   * Remaining value as a whole number; nothing here stops it from going negative or being set to
   * null.
   */
  @SerializedName("value")
  private Integer value = null;

  @SerializedName("shop_name")
  private String shopName = null;

  @ApiModelProperty(value = "Card id")
  public Integer getId() {
    return id;
  }

  public void setId(Integer id) {
    this.id = id;
  }

  @ApiModelProperty(value = "Shop id")
  public Integer getShopId() {
    return shopId;
  }

  public void setShopId(Integer shopId) {
    this.shopId = shopId;
  }

  @ApiModelProperty(value = "Customer id")
  public Integer getCustomerId() {
    return customerId;
  }

  public void setCustomerId(Integer customerId) {
    this.customerId = customerId;
  }

  @ApiModelProperty(value = "Name")
  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  @ApiModelProperty(value = "Value left")
  public Integer getValue() {
    return value;
  }

  public void setValue(Integer value) {
    this.value = value;
  }

  @ApiModelProperty(value = "Name of the shop")
  public String getShopName() {
    return shopName;
  }

  public void setShopName(String shopName) {
    this.shopName = shopName;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Card card = (Card) o;
    // Every field counts, so the same card read before and after a use, for example with value 100
    // and then 80, compares unequal.
    return Objects.equals(this.id, card.id) &&
        Objects.equals(this.shopId, card.shopId) &&
        Objects.equals(this.customerId, card.customerId) &&
        Objects.equals(this.name, card.name) &&
        Objects.equals(this.value, card.value) &&
        Objects.equals(this.shopName, card.shopName);
  }

  @Override
  public int hashCode() {
    // The hash depends on every mutable field, so a Card held in a HashSet or used as a HashMap
    // key should not be changed through its setters while it is stored there, or lookups will miss
    // it.
    return Objects.hash(id, shopId, customerId, name, value, shopName);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class Card {\n");
    
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    shopId: ").append(toIndentedString(shopId)).append("\n");
    sb.append("    customerId: ").append(toIndentedString(customerId)).append("\n");
    sb.append("    name: ").append(toIndentedString(name)).append("\n");
    sb.append("    value: ").append(toIndentedString(value)).append("\n");
    sb.append("    shopName: ").append(toIndentedString(shopName)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

}
