/*
 * Carries the data for booking a new appointment as a Gson-mapped JSON body: three numeric ids, a
 * day and an hour, each bound to its snake_case key by @SerializedName. The fields are plain
 * holders with no checks, so whatever is set is what the object holds. equals, hashCode and
 * toString all walk the same five fields in the same order.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

@ApiModel(description = "A new appointment")
public class AppointmentRequest   {
  
  @SerializedName("beautician_id")
  private Integer beauticianId = null;

  @SerializedName("customer_id")
  private Integer customerId = null;

  @SerializedName("item_id")
  private Integer itemId = null;

  /**
   * The day is kept as text, not a date type; nothing here parses or checks the yyyy-MM-dd form,
   * so a badly formed string passes through as is.
   */
  @SerializedName("date")
  private String date = null;

  @SerializedName("hour")
  private Integer hour = null;

  @ApiModelProperty(value = "Beautician id")
  public Integer getBeauticianId() {
    return beauticianId;
  }

  public void setBeauticianId(Integer beauticianId) {
    this.beauticianId = beauticianId;
  }

  @ApiModelProperty(value = "Customer id")
  public Integer getCustomerId() {
    return customerId;
  }

  public void setCustomerId(Integer customerId) {
    this.customerId = customerId;
  }

  @ApiModelProperty(value = "Service item id")
  public Integer getItemId() {
    return itemId;
  }

  public void setItemId(Integer itemId) {
    this.itemId = itemId;
  }

  @ApiModelProperty(value = "Day of the appointment (yyyy-MM-dd)")
  public String getDate() {
    return date;
  }

  public void setDate(String date) {
    this.date = date;
  }

  @ApiModelProperty(value = "Hour of the appointment")
  public Integer getHour() {
    return hour;
  }

  /**
   * No range check is made; the value is kept exactly as set, including null.
   */
  public void setHour(Integer hour) {
    this.hour = hour;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AppointmentRequest appointmentRequest = (AppointmentRequest) o;
    // All five fields must match; two requests that differ only in hour, for example 9 versus 10
    // for the same beautician, customer, item and day, are not equal.
    return Objects.equals(this.beauticianId, appointmentRequest.beauticianId) &&
        Objects.equals(this.customerId, appointmentRequest.customerId) &&
        Objects.equals(this.itemId, appointmentRequest.itemId) &&
        Objects.equals(this.date, appointmentRequest.date) &&
        Objects.equals(this.hour, appointmentRequest.hour);
  }

  @Override
  public int hashCode() {
    // Hashes the same fields that equals compares, so equal requests always share a hash code, as
    // HashMap and HashSet need.
    return Objects.hash(beauticianId, customerId, itemId, date, hour);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class AppointmentRequest {\n");
    
    sb.append("    beauticianId: ").append(toIndentedString(beauticianId)).append("\n");
    sb.append("    customerId: ").append(toIndentedString(customerId)).append("\n");
    sb.append("    itemId: ").append(toIndentedString(itemId)).append("\n");
    sb.append("    date: ").append(toIndentedString(date)).append("\n");
    sb.append("    hour: ").append(toIndentedString(hour)).append("\n");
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
