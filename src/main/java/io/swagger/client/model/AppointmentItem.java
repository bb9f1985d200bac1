/*
 * Holds one appointment entry as read from or written to JSON through Gson, where each
 * @SerializedName gives the snake_case key a field maps to, such as customer_name for
 * customerName. Every field starts as null, so a key missing from the JSON leaves that field null,
 * and the getters hand those nulls back unchanged. Value equality, hashing and a multi-line debug
 * string are all built from the same five fields.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

@ApiModel(description = "One appointment in a list")
public class AppointmentItem   {
  
  @SerializedName("id")
  private String id = null;

  @SerializedName("hour")
  private Integer hour = null;

  @SerializedName("customer_name")
  private String customerName = null;

  @SerializedName("item_name")
  private String itemName = null;

  /**
   * Boxed Boolean, so it can be true, false or null; a caller that unboxes it into a plain boolean
   * gets a NullPointerException when it is null.
   */
  @SerializedName("is_sub")
  private Boolean isSub = null;

  @ApiModelProperty(value = "Order id")
  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  @ApiModelProperty(value = "Appointment hour, 0-23")
  public Integer getHour() {
    return hour;
  }

  /**
   * Stores the value as given; nothing here keeps it inside the 0-23 range the property describes.
   */
  public void setHour(Integer hour) {
    this.hour = hour;
  }

  @ApiModelProperty(value = "Customer name")
  public String getCustomerName() {
    return customerName;
  }

  public void setCustomerName(String customerName) {
    this.customerName = customerName;
  }

  @ApiModelProperty(value = "Service item name")
  public String getItemName() {
    return itemName;
  }

  public void setItemName(String itemName) {
    this.itemName = itemName;
  }

  @ApiModelProperty(value = "True for an appointment of a sub-account")
  public Boolean getIsSub() {
    return isSub;
  }

  public void setIsSub(Boolean isSub) {
    this.isSub = isSub;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Comparing getClass instead of using instanceof means a subclass instance never equals an
    // AppointmentItem, even with the same field values.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AppointmentItem appointmentItem = (AppointmentItem) o;
    // Objects.equals treats two nulls as equal, so two fresh instances with no fields set compare
    // equal.
    return Objects.equals(this.id, appointmentItem.id) &&
        Objects.equals(this.hour, appointmentItem.hour) &&
        Objects.equals(this.customerName, appointmentItem.customerName) &&
        Objects.equals(this.itemName, appointmentItem.itemName) &&
        Objects.equals(this.isSub, appointmentItem.isSub);
  }

  @Override
  public int hashCode() {
    return Objects.hash(id, hour, customerName, itemName, isSub);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class AppointmentItem {\n");
    
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    hour: ").append(toIndentedString(hour)).append("\n");
    sb.append("    customerName: ").append(toIndentedString(customerName)).append("\n");
    sb.append("    itemName: ").append(toIndentedString(itemName)).append("\n");
    sb.append("    isSub: ").append(toIndentedString(isSub)).append("\n");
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
