/*
 * Groups one nested OrderStatistics with two Integer totals, mapped to the JSON keys order_stat,
 * sum_beautician and sum_item. The nested block starts as null while both totals start at 0.
 * equals and hashCode rely on OrderStatistics's own equals and hashCode for the nested field, so
 * comparison goes by value through the whole tree. toString embeds the nested object's multi-line
 * text and re-indents it with toIndentedString.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

@ApiModel(description = "\u95c2\u3125\u7c35\u9428\u52ee\u4edb\u935a\u581f\u669f\u93b9\ufffd")
public class ShopStatistics   {
  
  /**
   * Stays null until it is set or filled from JSON; the getter can therefore return null, and
   * toString prints "null" for it.
   */
  @SerializedName("order_stat")
  private OrderStatistics orderStat = null;

  @SerializedName("sum_beautician")
  private Integer sumBeautician = 0;

  @SerializedName("sum_item")
  private Integer sumItem = 0;

  /**
   * Get orderStat
   * @return orderStat
  **/
  @ApiModelProperty(value = "")
  public OrderStatistics getOrderStat() {
    return orderStat;
  }

  public void setOrderStat(OrderStatistics orderStat) {
    this.orderStat = orderStat;
  }

  /**
   * beautician sum
   * @return sumBeautician
  **/
  @ApiModelProperty(value = "beautician sum")
  public Integer getSumBeautician() {
    return sumBeautician;
  }

  public void setSumBeautician(Integer sumBeautician) {
    this.sumBeautician = sumBeautician;
  }

  /**
   * item sum
   * @return sumItem
  **/
  @ApiModelProperty(value = "item sum")
  public Integer getSumItem() {
    return sumItem;
  }

  public void setSumItem(Integer sumItem) {
    this.sumItem = sumItem;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ShopStatistics shopStatistics = (ShopStatistics) o;
    // For the nested field, Objects.equals calls OrderStatistics.equals, which compares its five
    // fields one by one.
    return Objects.equals(this.orderStat, shopStatistics.orderStat) &&
        Objects.equals(this.sumBeautician, shopStatistics.sumBeautician) &&
        Objects.equals(this.sumItem, shopStatistics.sumItem);
  }

  @Override
  public int hashCode() {
    return Objects.hash(orderStat, sumBeautician, sumItem);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class ShopStatistics {\n");
    
    // The nested text "class OrderStatistics {\n    monthOrders: 0\n...}" has each inner newline
    // widened by four spaces, so its fields sit at eight spaces and its closing brace at four.
    sb.append("    orderStat: ").append(toIndentedString(orderStat)).append("\n");
    sb.append("    sumBeautician: ").append(toIndentedString(sumBeautician)).append("\n");
    sb.append("    sumItem: ").append(toIndentedString(sumItem)).append("\n");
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
    // Only line breaks are rewritten, so the first line keeps no extra indent and follows the
    // label directly.
    return o.toString().replace("\n", "\n    ");
  }

}
