/*
 * Pairs a shop id with that shop's list of Bonus entries as Gson reads them from JSON. Equality,
 * hashing and printing cover both fields, and the list comparison depends on Bonus's own equals.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@ApiModel(description = "The bonuses of a shop")
public class ShopBonus   {
  
  @SerializedName("shop_id")
  private Integer shopId = null;

  /**
   * Starts empty, so a shop whose JSON has no bonuses key gives an empty list rather than null;
   * setBonuses can still replace it with null.
   */
  @SerializedName("bonuses")
  private List<Bonus> bonuses = new ArrayList<Bonus>();

  @ApiModelProperty(value = "Shop id")
  public Integer getShopId() {
    return shopId;
  }

  public void setShopId(Integer shopId) {
    this.shopId = shopId;
  }

  @ApiModelProperty(value = "The shop's bonus types")
  public List<Bonus> getBonuses() {
    // Hands out the live list; adding to it changes this object's equality and hash.
    return bonuses;
  }

  public void setBonuses(List<Bonus> bonuses) {
    this.bonuses = bonuses;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ShopBonus shopBonus = (ShopBonus) o;
    return Objects.equals(this.shopId, shopBonus.shopId) &&
        Objects.equals(this.bonuses, shopBonus.bonuses);
  }

  @Override
  public int hashCode() {
    return Objects.hash(shopId, bonuses);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class ShopBonus {\n");
    
    sb.append("    shopId: ").append(toIndentedString(shopId)).append("\n");
    // The list's toString output is indented too, so multi-line Bonus entries stay nested under
    // this label.
    sb.append("    bonuses: ").append(toIndentedString(bonuses)).append("\n");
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
