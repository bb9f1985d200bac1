/*
 * Pairs an order id with a work summary text, both read from JSON by Gson under order_id and
 * summary. Equality, hashing and printing cover both fields.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

@ApiModel(description = "A work summary of an order")
public class Worksummary   {
  
  /**
   * A String, unlike the Integer ids of the shop models, so the value is kept as text and leading
   * zeros survive.
   */
  @SerializedName("order_id")
  private String orderId = null;

  @SerializedName("summary")
  private String summary = null;

  @ApiModelProperty(value = "Order id")
  public String getOrderId() {
    return orderId;
  }

  public void setOrderId(String orderId) {
    this.orderId = orderId;
  }

  @ApiModelProperty(value = "Summary of the work done")
  public String getSummary() {
    return summary;
  }

  public void setSummary(String summary) {
    this.summary = summary;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Worksummary worksummary = (Worksummary) o;
    // Both fields must match; a null order id equals only another null order id.
    return Objects.equals(this.orderId, worksummary.orderId) &&
        Objects.equals(this.summary, worksummary.summary);
  }

  @Override
  public int hashCode() {
    return Objects.hash(orderId, summary);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class Worksummary {\n");
    
    sb.append("    orderId: ").append(toIndentedString(orderId)).append("\n");
    sb.append("    summary: ").append(toIndentedString(summary)).append("\n");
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
    // Indents lines after the first by four spaces, so a multi-line summary "a\nb" prints as "a\n
    // b".
    return o.toString().replace("\n", "\n    ");
  }

}
