/*
 * Gson model of one appointment and its order: ids, names, phone, date and hour, amount, order
 * time and state, mostly kept as raw strings. Fields start null and stay null when the JSON lacks
 * their key. Equality, hashing and toString each use all ten fields.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

@ApiModel(description = "Details of one appointment")
public class Appointment   {
  
  /**
   * id is a String, matching the string ids taken by AppointmentApi and OrderApi.
   */
  @SerializedName("id")
  private String id = null;

  /**
   * JSON keys are snake_case, so Gson needs these annotations to map them onto the camelCase
   * fields.
   */
  @SerializedName("item_name")
  private String itemName = null;

  @SerializedName("beautician_name")
  private String beauticianName = null;

  @SerializedName("customer_name")
  private String customerName = null;

  @SerializedName("customer_phone")
  private String customerPhone = null;

  /**
   * date and orderDate are plain strings, not parsed into date types.
   */
  @SerializedName("date")
  private String date = null;

  /**
   * hour is the only numeric field; every other value, amount included, stays a string as sent.
   */
  @SerializedName("hour")
  private Integer hour = null;

  /**
   * Kept as text, so any arithmetic on the amount needs parsing by the caller.
   */
  @SerializedName("amount")
  private String amount = null;

  @SerializedName("order_date")
  private String orderDate = null;

  /**
   * state is free text as sent; no set of allowed states is enforced here.
   */
  @SerializedName("state")
  private String state = null;

  @ApiModelProperty(value = "Order id")
  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  @ApiModelProperty(value = "Service item name")
  public String getItemName() {
    return itemName;
  }

  public void setItemName(String itemName) {
    this.itemName = itemName;
  }

  @ApiModelProperty(value = "Beautician name")
  public String getBeauticianName() {
    return beauticianName;
  }

  public void setBeauticianName(String beauticianName) {
    this.beauticianName = beauticianName;
  }

  @ApiModelProperty(value = "Customer name")
  public String getCustomerName() {
    return customerName;
  }

  public void setCustomerName(String customerName) {
    this.customerName = customerName;
  }

  @ApiModelProperty(value = "Customer phone")
  public String getCustomerPhone() {
    return customerPhone;
  }

  public void setCustomerPhone(String customerPhone) {
    this.customerPhone = customerPhone;
  }

  @ApiModelProperty(value = "Appointment date, yyyy-MM-dd")
  public String getDate() {
    return date;
  }

  public void setDate(String date) {
    this.date = date;
  }

  @ApiModelProperty(value = "Appointment hour, 0-23")
  public Integer getHour() {
    return hour;
  }

  public void setHour(Integer hour) {
    this.hour = hour;
  }

  @ApiModelProperty(value = "Order amount")
  public String getAmount() {
    return amount;
  }

  public void setAmount(String amount) {
    this.amount = amount;
  }

  @ApiModelProperty(value = "When the order was made")
  public String getOrderDate() {
    return orderDate;
  }

  public void setOrderDate(String orderDate) {
    this.orderDate = orderDate;
  }

  @ApiModelProperty(value = "Order state")
  public String getState() {
    return state;
  }

  public void setState(String state) {
    this.state = state;
  }


  /**
   * Equal only for the same class with all ten fields matching; Objects.equals treats two nulls as
   * equal, so two empty appointments are equal.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Appointment appointment = (Appointment) o;
    return Objects.equals(this.id, appointment.id) &&
        Objects.equals(this.itemName, appointment.itemName) &&
        Objects.equals(this.beauticianName, appointment.beauticianName) &&
        Objects.equals(this.customerName, appointment.customerName) &&
        Objects.equals(this.customerPhone, appointment.customerPhone) &&
        Objects.equals(this.date, appointment.date) &&
        Objects.equals(this.hour, appointment.hour) &&
        Objects.equals(this.amount, appointment.amount) &&
        Objects.equals(this.orderDate, appointment.orderDate) &&
        Objects.equals(this.state, appointment.state);
  }

  /**
   * Objects.hash covers the same fields as equals, keeping equal objects' hashes equal; a fully
   * empty appointment hashes to a fixed value.
   */
  @Override
  public int hashCode() {
    return Objects.hash(id, itemName, beauticianName, customerName, customerPhone, date, hour, amount, orderDate, state);
  }


  /**
   * Prints one line per field; a null field shows as the word null, for example "    state: null".
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class Appointment {\n");
    
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    itemName: ").append(toIndentedString(itemName)).append("\n");
    sb.append("    beauticianName: ").append(toIndentedString(beauticianName)).append("\n");
    sb.append("    customerName: ").append(toIndentedString(customerName)).append("\n");
    sb.append("    customerPhone: ").append(toIndentedString(customerPhone)).append("\n");
    sb.append("    date: ").append(toIndentedString(date)).append("\n");
    sb.append("    hour: ").append(toIndentedString(hour)).append("\n");
    sb.append("    amount: ").append(toIndentedString(amount)).append("\n");
    sb.append("    orderDate: ").append(toIndentedString(orderDate)).append("\n");
    sb.append("    state: ").append(toIndentedString(state)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // Null prints as the text null instead of throwing on toString.
    if (o == null) {
      return "null";
    }
    // Indents every line after the first so a multi-line value stays nested: "a\nb" becomes "a\n
    // b".
    return o.toString().replace("\n", "\n    ");
  }

}
