/*
 * Sums up one order for display in a list: the id, the service item name and image id, the amount,
 * the creation time and the state, each read from or written to its JSON key by Gson. Unlike
 * Order, it has no customer, beautician, booking slot or comment. Equality, hashing and printing
 * cover all six fields, so two summaries of the same order differ if any field, such as state,
 * differs.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

@ApiModel(description = "One order in a list")
public class OrderItem   {
  
  @SerializedName("id")
  private String id = null;

  @SerializedName("name")
  private String name = null;

  /**
   * In this summary the image id is kept as text.
   */
  @SerializedName("img_id")
  private String imgId = null;

  @SerializedName("amount")
  private String amount = null;

  /**
   * Milliseconds since the epoch as a boxed Long, so 60000 is one minute after the epoch. Null
   * means the value was never set.
   */
  @SerializedName("timestamp")
  private Long timestamp = null;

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
  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  @ApiModelProperty(value = "Service item image id")
  public String getImgId() {
    return imgId;
  }

  public void setImgId(String imgId) {
    this.imgId = imgId;
  }

  @ApiModelProperty(value = "Order amount")
  public String getAmount() {
    return amount;
  }

  public void setAmount(String amount) {
    this.amount = amount;
  }

  @ApiModelProperty(value = "Creation time, milliseconds since the epoch")
  public Long getTimestamp() {
    return timestamp;
  }

  public void setTimestamp(Long timestamp) {
    this.timestamp = timestamp;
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
    OrderItem orderItem = (OrderItem) o;
    // State is compared too, so the same order seen before and after a state change is not equal.
    return Objects.equals(this.id, orderItem.id) &&
        Objects.equals(this.name, orderItem.name) &&
        Objects.equals(this.imgId, orderItem.imgId) &&
        Objects.equals(this.amount, orderItem.amount) &&
        Objects.equals(this.timestamp, orderItem.timestamp) &&
        Objects.equals(this.state, orderItem.state);
  }

  @Override
  public int hashCode() {
    // Uses the same six fields as equals, keeping the hash consistent with it.
    return Objects.hash(id, name, imgId, amount, timestamp, state);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class OrderItem {\n");
    
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    name: ").append(toIndentedString(name)).append("\n");
    sb.append("    imgId: ").append(toIndentedString(imgId)).append("\n");
    sb.append("    amount: ").append(toIndentedString(amount)).append("\n");
    sb.append("    timestamp: ").append(toIndentedString(timestamp)).append("\n");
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
      // An unset field prints as null instead of failing on o.toString().
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

}
