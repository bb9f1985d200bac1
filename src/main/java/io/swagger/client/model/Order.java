/*
 * Carries the full details of one order: the service item and beautician, who ordered it, how much
 * and by which method it is paid, when it was created and booked, its state, and a nested Comment.
 * Gson maps each field to the key named in its @SerializedName. equals, hashCode and toString all
 * walk the same twelve fields in the same order. The nested comment is compared through its own
 * equals and printed through its own toString, which toIndentedString indents by four spaces.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

@ApiModel(description = "Details of one order")
public class Order   {
  
  /**
   * The order id is a String here, so it is compared as text, not as a number.
   */
  @SerializedName("id")
  private String id = null;

  @SerializedName("item_name")
  private String itemName = null;

  @SerializedName("item_img")
  private Integer itemImg = null;

  @SerializedName("beautician_name")
  private String beauticianName = null;

  @SerializedName("customer_name")
  private String customerName = null;

  /**
   * Boxed Integer code for the payment method, so an unset method stays null rather than 0.
   */
  @SerializedName("payment")
  private Integer payment = null;

  /**
   * Boxed Long holding milliseconds since the epoch; for example, 1000 is one second after the
   * epoch. It stays null when no timestamp is set.
   */
  @SerializedName("timestamp")
  private Long timestamp = null;

  /**
   * The amount is text, not a number, so equality compares the exact string and "10.0" and "10.00"
   * count as different.
   */
  @SerializedName("amount")
  private String amount = null;

  /**
   * The appointment day as yyyy-MM-dd text, kept separate from hour. Together they name one hour
   * slot; for example, hour 14 is the slot that starts at 2 pm.
   */
  @SerializedName("date")
  private String date = null;

  @SerializedName("hour")
  private Integer hour = null;

  @SerializedName("state")
  private String state = null;

  /**
   * Nested model: Order's equals, hashCode and toString depend on Comment's own versions of these
   * methods.
   */
  @SerializedName("comment")
  private Comment comment = null;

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

  @ApiModelProperty(value = "Service item image id")
  public Integer getItemImg() {
    return itemImg;
  }

  public void setItemImg(Integer itemImg) {
    this.itemImg = itemImg;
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

  @ApiModelProperty(value = "Payment method")
  public Integer getPayment() {
    return payment;
  }

  public void setPayment(Integer payment) {
    this.payment = payment;
  }

  @ApiModelProperty(value = "Creation time, milliseconds since the epoch")
  public Long getTimestamp() {
    return timestamp;
  }

  public void setTimestamp(Long timestamp) {
    this.timestamp = timestamp;
  }

  @ApiModelProperty(value = "Order amount")
  public String getAmount() {
    return amount;
  }

  public void setAmount(String amount) {
    this.amount = amount;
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

  @ApiModelProperty(value = "Order state")
  public String getState() {
    return state;
  }

  public void setState(String state) {
    this.state = state;
  }

  @ApiModelProperty(value = "The customer's comment")
  public Comment getComment() {
    return comment;
  }

  public void setComment(Comment comment) {
    this.comment = comment;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Order order = (Order) o;
    return Objects.equals(this.id, order.id) &&
        Objects.equals(this.itemName, order.itemName) &&
        Objects.equals(this.itemImg, order.itemImg) &&
        Objects.equals(this.beauticianName, order.beauticianName) &&
        Objects.equals(this.customerName, order.customerName) &&
        Objects.equals(this.payment, order.payment) &&
        Objects.equals(this.timestamp, order.timestamp) &&
        Objects.equals(this.amount, order.amount) &&
        Objects.equals(this.date, order.date) &&
        Objects.equals(this.hour, order.hour) &&
        Objects.equals(this.state, order.state) &&
        Objects.equals(this.comment, order.comment);
  }

  @Override
  public int hashCode() {
    // Hashes the twelve fields in the same order that equals compares them, so equal orders give
    // equal hashes.
    return Objects.hash(id, itemName, itemImg, beauticianName, customerName, payment, timestamp, amount, date, hour, state, comment);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class Order {\n");
    
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    itemName: ").append(toIndentedString(itemName)).append("\n");
    sb.append("    itemImg: ").append(toIndentedString(itemImg)).append("\n");
    sb.append("    beauticianName: ").append(toIndentedString(beauticianName)).append("\n");
    sb.append("    customerName: ").append(toIndentedString(customerName)).append("\n");
    sb.append("    payment: ").append(toIndentedString(payment)).append("\n");
    sb.append("    timestamp: ").append(toIndentedString(timestamp)).append("\n");
    sb.append("    amount: ").append(toIndentedString(amount)).append("\n");
    sb.append("    date: ").append(toIndentedString(date)).append("\n");
    sb.append("    hour: ").append(toIndentedString(hour)).append("\n");
    sb.append("    state: ").append(toIndentedString(state)).append("\n");
    // The comment's own multi-line text is indented four more spaces here, so its lines appear
    // nested under the comment label.
    sb.append("    comment: ").append(toIndentedString(comment)).append("\n");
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
    // Shifts every line after the first by four spaces, so "x\ny" becomes "x\n    y". The first
    // line needs no shift because it already follows the field label.
    return o.toString().replace("\n", "\n    ");
  }

}
