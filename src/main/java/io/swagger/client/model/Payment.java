/*
 * Holds payment information for one order: the order id, a payment method code, the amount as text
 * and the order state. Gson maps these to the id, payment, amount and state keys. All four fields
 * feed equals, hashCode and toString, so a difference in state alone makes two Payment values
 * unequal.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

@ApiModel(description = "Payment information")
public class Payment   {
  
  @SerializedName("id")
  private String id = null;

  /**
   * Boxed Integer code for the payment method; null when unset.
   */
  @SerializedName("payment")
  private Integer payment = null;

  @SerializedName("amount")
  private String amount = null;

  @SerializedName("state")
  private String state = null;

  @ApiModelProperty(value = "Order id")
  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  @ApiModelProperty(value = "Payment method")
  public Integer getPayment() {
    return payment;
  }

  public void setPayment(Integer payment) {
    this.payment = payment;
  }

  @ApiModelProperty(value = "Amount")
  public String getAmount() {
    return amount;
  }

  public void setAmount(String amount) {
    this.amount = amount;
  }

  @ApiModelProperty(value = "Order state")
  public String getState() {
    return state;
  }

  public void setState(String state) {
    this.state = state;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    // The local variable shares its name with the field, so payment.payment is the other object's
    // method code while this.payment is this object's.
    Payment payment = (Payment) o;
    return Objects.equals(this.id, payment.id) &&
        Objects.equals(this.payment, payment.payment) &&
        Objects.equals(this.amount, payment.amount) &&
        Objects.equals(this.state, payment.state);
  }

  @Override
  public int hashCode() {
    // Hashes the same four fields that equals checks, in the same order.
    return Objects.hash(id, payment, amount, state);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class Payment {\n");
    
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    payment: ").append(toIndentedString(payment)).append("\n");
    sb.append("    amount: ").append(toIndentedString(amount)).append("\n");
    sb.append("    state: ").append(toIndentedString(state)).append("\n");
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
    // A string value with a newline, such as "a\nb", prints as "a\n    b" so its second line stays
    // indented under the field.
    return o.toString().replace("\n", "\n    ");
  }

}
