/*
 * Carries the two values of a request to pay an order: the order id and a payment method code.
 * Gson writes and reads them under order_id and payment. Both fields take part in equals, hashCode
 * and toString.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

@ApiModel(description = "A request to pay an order")
public class PaymentRequest   {
  
  /**
   * Maps to the snake_case key order_id. Renaming the Java field leaves the JSON key unchanged;
   * changing the annotation changes it.
   */
  @SerializedName("order_id")
  private String orderId = null;

  /**
   * Boxed Integer, so an unset method stays null. With Gson's default settings, a null field is
   * left out of the JSON instead of being sent as 0.
   */
  @SerializedName("payment")
  private Integer payment = null;

  @ApiModelProperty(value = "Order id")
  public String getOrderId() {
    return orderId;
  }

  public void setOrderId(String orderId) {
    this.orderId = orderId;
  }

  @ApiModelProperty(value = "Payment method")
  public Integer getPayment() {
    return payment;
  }

  public void setPayment(Integer payment) {
    this.payment = payment;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    PaymentRequest paymentRequest = (PaymentRequest) o;
    return Objects.equals(this.orderId, paymentRequest.orderId) &&
        Objects.equals(this.payment, paymentRequest.payment);
  }

  @Override
  public int hashCode() {
    return Objects.hash(orderId, payment);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class PaymentRequest {\n");
    
    sb.append("    orderId: ").append(toIndentedString(orderId)).append("\n");
    sb.append("    payment: ").append(toIndentedString(payment)).append("\n");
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
