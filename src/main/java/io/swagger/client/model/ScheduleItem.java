/*
 * Describes one hour of a beautician's schedule as a date string, an hour number and a state code,
 * mapped by Gson to the date, hour and type keys. Equality uses all three, so the same slot with a
 * different type counts as a different item.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

@ApiModel(description = "One hour of a beautician's schedule")
public class ScheduleItem   {
  
  @SerializedName("date")
  private String date = null;

  /**
   * Per its annotation this runs from 9 to 21, with -1 marking a day without work. The setter
   * accepts any value, so range checks fall to the callers.
   */
  @SerializedName("hour")
  private Integer hour = null;

  /**
   * Integer code for the state of the hour; boxed, so it is null when unset.
   */
  @SerializedName("type")
  private Integer type = null;

  @ApiModelProperty(value = "Date, yyyy-MM-dd")
  public String getDate() {
    return date;
  }

  public void setDate(String date) {
    this.date = date;
  }

  @ApiModelProperty(value = "Hour, 9-21, or -1 for a day without work")
  public Integer getHour() {
    return hour;
  }

  public void setHour(Integer hour) {
    this.hour = hour;
  }

  @ApiModelProperty(value = "State of the hour")
  public Integer getType() {
    return type;
  }

  public void setType(Integer type) {
    this.type = type;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ScheduleItem scheduleItem = (ScheduleItem) o;
    return Objects.equals(this.date, scheduleItem.date) &&
        Objects.equals(this.hour, scheduleItem.hour) &&
        Objects.equals(this.type, scheduleItem.type);
  }

  @Override
  public int hashCode() {
    // Hashes date, hour and type, consistent with equals.
    return Objects.hash(date, hour, type);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class ScheduleItem {\n");
    
    sb.append("    date: ").append(toIndentedString(date)).append("\n");
    sb.append("    hour: ").append(toIndentedString(hour)).append("\n");
    sb.append("    type: ").append(toIndentedString(type)).append("\n");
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
