/*
 * Holds one shop's details as Gson deserializes them, with each field bound to its JSON key
 * through @SerializedName and labelled by @ApiModelProperty for generated docs. It carries the
 * same fields as ShopItem plus shopkeeperId. All fields start null. equals, hashCode and toString
 * each cover all seven, so a new field needs adding to each of them.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

@ApiModel(description = "Details of a shop")
public class Shop   {
  
  @SerializedName("id")
  private Integer id = null;

  /**
   * Id of the shop's keeper account, filled from the JSON key shopkeeper_id; the underscore form
   * is the key read and written.
   */
  @SerializedName("shopkeeper_id")
  private Integer shopkeeperId = null;

  @SerializedName("name")
  private String name = null;

  /**
   * An Integer code, unlike district and location, which are free text; a JSON string here that
   * does not parse as a number makes Gson throw for the whole parse.
   */
  @SerializedName("city")
  private Integer city = null;

  @SerializedName("district")
  private String district = null;

  /**
   * The street address as plain text, not the nested Location type that ServiceDetails uses.
   */
  @SerializedName("location")
  private String location = null;

  @SerializedName("phone")
  private String phone = null;

  @ApiModelProperty(value = "Shop id")
  public Integer getId() {
    return id;
  }

  public void setId(Integer id) {
    this.id = id;
  }

  @ApiModelProperty(value = "Shopkeeper id")
  public Integer getShopkeeperId() {
    return shopkeeperId;
  }

  public void setShopkeeperId(Integer shopkeeperId) {
    this.shopkeeperId = shopkeeperId;
  }

  @ApiModelProperty(value = "Name")
  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  @ApiModelProperty(value = "City code")
  public Integer getCity() {
    return city;
  }

  public void setCity(Integer city) {
    this.city = city;
  }

  @ApiModelProperty(value = "District")
  public String getDistrict() {
    return district;
  }

  public void setDistrict(String district) {
    this.district = district;
  }

  @ApiModelProperty(value = "Address")
  public String getLocation() {
    return location;
  }

  public void setLocation(String location) {
    this.location = location;
  }

  @ApiModelProperty(value = "Phone number")
  public String getPhone() {
    return phone;
  }

  public void setPhone(String phone) {
    this.phone = phone;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Rejects null and any object of another exact class, subclasses included, so the cast below
    // cannot fail.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Shop shop = (Shop) o;
    return Objects.equals(this.id, shop.id) &&
        Objects.equals(this.shopkeeperId, shop.shopkeeperId) &&
        Objects.equals(this.name, shop.name) &&
        Objects.equals(this.city, shop.city) &&
        Objects.equals(this.district, shop.district) &&
        Objects.equals(this.location, shop.location) &&
        Objects.equals(this.phone, shop.phone);
  }

  @Override
  public int hashCode() {
    // Combines the same seven fields that equals compares, so two shops equal by equals always
    // share a hash.
    return Objects.hash(id, shopkeeperId, name, city, district, location, phone);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class Shop {\n");
    
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    shopkeeperId: ").append(toIndentedString(shopkeeperId)).append("\n");
    sb.append("    name: ").append(toIndentedString(name)).append("\n");
    sb.append("    city: ").append(toIndentedString(city)).append("\n");
    sb.append("    district: ").append(toIndentedString(district)).append("\n");
    sb.append("    location: ").append(toIndentedString(location)).append("\n");
    sb.append("    phone: ").append(toIndentedString(phone)).append("\n");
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
    // Indents continuation lines by four spaces, turning "a\nb" into "a\n    b", so nested output
    // stays under its label.
    return o.toString().replace("\n", "\n    ");
  }

}
