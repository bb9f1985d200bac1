/*
 * Records one use of a member card: which card, shop and customer it involved, the card name, the
 * value used and the day, each mapped to its JSON key by Gson. It holds no id of its own, so
 * entries are told apart only by their field values. equals, hashCode and toString are built from
 * all six fields.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

@ApiModel(description = "One use of a member card")
public class CardHistory   {
  
  @SerializedName("card_id")
  private Integer cardId = null;

  @SerializedName("shop_id")
  private Integer shopId = null;

  @SerializedName("customer_id")
  private Integer customerId = null;

  @SerializedName("name")
  private String name = null;

  /**
   * The amount used in this one entry, not the remaining value that Card keeps.
   */
  @SerializedName("value")
  private Integer value = null;

  /**
   * Kept as yyyy-MM-dd text; comparing two such strings orders them by day only when both strictly
   * follow that zero-padded form.
   */
  @SerializedName("date")
  private String date = null;

  @ApiModelProperty(value = "Card id")
  public Integer getCardId() {
    return cardId;
  }

  public void setCardId(Integer cardId) {
    this.cardId = cardId;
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

  @ApiModelProperty(value = "Name of the card")
  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  @ApiModelProperty(value = "Value used")
  public Integer getValue() {
    return value;
  }

  public void setValue(Integer value) {
    this.value = value;
  }

  @ApiModelProperty(value = "Day of use (yyyy-MM-dd)")
  public String getDate() {
    return date;
  }

  public void setDate(String date) {
    this.date = date;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    CardHistory cardHistory = (CardHistory) o;
    // With no id field, two uses of the same card on the same day for the same value compare
    // equal, so putting a day's history into a HashSet would keep only one of them.
    return Objects.equals(this.cardId, cardHistory.cardId) &&
        Objects.equals(this.shopId, cardHistory.shopId) &&
        Objects.equals(this.customerId, cardHistory.customerId) &&
        Objects.equals(this.name, cardHistory.name) &&
        Objects.equals(this.value, cardHistory.value) &&
        Objects.equals(this.date, cardHistory.date);
  }

  @Override
  public int hashCode() {
    return Objects.hash(cardId, shopId, customerId, name, value, date);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class CardHistory {\n");
    
    sb.append("    cardId: ").append(toIndentedString(cardId)).append("\n");
    sb.append("    shopId: ").append(toIndentedString(shopId)).append("\n");
    sb.append("    customerId: ").append(toIndentedString(customerId)).append("\n");
    sb.append("    name: ").append(toIndentedString(name)).append("\n");
    sb.append("    value: ").append(toIndentedString(value)).append("\n");
    sb.append("    date: ").append(toIndentedString(date)).append("\n");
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
