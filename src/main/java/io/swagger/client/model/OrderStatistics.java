/*
 * Holds five order figures as a plain data object that Gson reads from and writes to the
 * snake_case JSON keys given by each @SerializedName, while the getters and setters expose them
 * under camelCase names. The four Integer fields start at 0 and the Float volume starts at null,
 * so an instance built by the no-arg constructor reports zeros except for the volume. equals,
 * hashCode and toString all read the same five fields, so two instances compare equal exactly when
 * every field matches, nulls included.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

@ApiModel(description = "\u7481\u3220\u5d1f\u9428\u52ee\u4edb\u935a\u581f\u669f\u93b9\ufffd")
public class OrderStatistics   {
  
  /**
   * A JSON document without this key leaves the initial 0 in place, because Gson builds the object
   * through its no-arg constructor first.
   */
  @SerializedName("month_orders")
  private Integer monthOrders = 0;

  /**
   * Unlike the counters, this starts as null, so getMonthVolume returns null and toString prints
   * "null" until a value is set or read from JSON.
   */
  @SerializedName("month_volume")
  private Float monthVolume = null;

  @SerializedName("num_growth_rate")
  private Integer numGrowthRate = 0;

  @SerializedName("amount_growth_rate")
  private Integer amountGrowthRate = 0;

  @SerializedName("day_apps")
  private Integer dayApps = 0;

  @ApiModelProperty(value = "\u93c8\ue101\u6e40\u5bb8\u63d2\u756c\u93b4\u612f\ue179\u9357\ufffd")
  public Integer getMonthOrders() {
    return monthOrders;
  }

  /**
   * Null is accepted here and in the other setters; equals and hashCode handle it through Objects.
   */
  public void setMonthOrders(Integer monthOrders) {
    this.monthOrders = monthOrders;
  }

  @ApiModelProperty(value = "\u93c8\ue101\u6e40\u5bb8\u63d2\u756c\u93b4\u612e\u6b91\u6d93\u6c31\u54d7")
  public Float getMonthVolume() {
    return monthVolume;
  }

  public void setMonthVolume(Float monthVolume) {
    this.monthVolume = monthVolume;
  }

  @ApiModelProperty(value = "\u93c8\ue101\u6e40\u6748\u51a7\u7b02\u93c8\u5822\u6b91\u7481\u3220\u5d1f\u93c1\u4f34\u567a\u6fa7\u70ba\u66b1\u951b\u581d\u5f72\u9473\u6212\u8d1f-\u951b\ufffd")
  public Integer getNumGrowthRate() {
    return numGrowthRate;
  }

  public void setNumGrowthRate(Integer numGrowthRate) {
    this.numGrowthRate = numGrowthRate;
  }

  @ApiModelProperty(value = "\u93c8\ue101\u6e40\u6748\u51a7\u7b02\u93c8\u5822\u6b91\u7481\u3220\u5d1f\u95b2\u5fd3\ue583\u95c0\u5321\u7d19\u9359\ue21d\u5158\u6d93\ufffd-\u951b\ufffd")
  public Integer getAmountGrowthRate() {
    return amountGrowthRate;
  }

  public void setAmountGrowthRate(Integer amountGrowthRate) {
    this.amountGrowthRate = amountGrowthRate;
  }

  @ApiModelProperty(value = "\u6d60\u5a43\u68e9\u9353\u2540\u7d91\u9428\u52ef\ue569\u7efe\ufe40\u5d1f")
  public Integer getDayApps() {
    return dayApps;
  }

  public void setDayApps(Integer dayApps) {
    this.dayApps = dayApps;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // The getClass comparison, rather than instanceof, means an instance of a subclass never
    // equals a plain OrderStatistics, which keeps equals symmetric.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    OrderStatistics orderStatistics = (OrderStatistics) o;
    return Objects.equals(this.monthOrders, orderStatistics.monthOrders) &&
        Objects.equals(this.monthVolume, orderStatistics.monthVolume) &&
        Objects.equals(this.numGrowthRate, orderStatistics.numGrowthRate) &&
        Objects.equals(this.amountGrowthRate, orderStatistics.amountGrowthRate) &&
        Objects.equals(this.dayApps, orderStatistics.dayApps);
  }

  @Override
  public int hashCode() {
    // Hashes the same fields that equals compares, so equal objects always produce equal hash
    // codes.
    return Objects.hash(monthOrders, monthVolume, numGrowthRate, amountGrowthRate, dayApps);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class OrderStatistics {\n");
    
    // Each value passes through toIndentedString so that a null prints as "null" and any
    // multi-line value stays indented under its label.
    sb.append("    monthOrders: ").append(toIndentedString(monthOrders)).append("\n");
    sb.append("    monthVolume: ").append(toIndentedString(monthVolume)).append("\n");
    sb.append("    numGrowthRate: ").append(toIndentedString(numGrowthRate)).append("\n");
    sb.append("    amountGrowthRate: ").append(toIndentedString(amountGrowthRate)).append("\n");
    sb.append("    dayApps: ").append(toIndentedString(dayApps)).append("\n");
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
    // For example, a value whose text is "a\nb" becomes "a\n    b", so its later lines line up
    // with this block's four-space field indent.
    return o.toString().replace("\n", "\n    ");
  }

}
