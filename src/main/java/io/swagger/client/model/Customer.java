/*
 * Carries a shop customer's name, phone and gender as a plain bean that Gson fills from, or writes
 * to, JSON under the keys set by @SerializedName. All three fields start null and are compared,
 * hashed and printed together. A value missing on one side makes two customers differ, unless it
 * is missing on both sides.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

@ApiModel(description = "A customer of a shop")
public class Customer   {
  
  @SerializedName("name")
  private String name = null;

  @SerializedName("phone")
  private String phone = null;

  @SerializedName("gender")
  private Integer gender = null;

  @ApiModelProperty(value = "Name")
  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  @ApiModelProperty(value = "Phone number")
  public String getPhone() {
    return phone;
  }

  public void setPhone(String phone) {
    this.phone = phone;
  }

  @ApiModelProperty(value = "Gender")
  public Integer getGender() {
    return gender;
  }

  public void setGender(Integer gender) {
    this.gender = gender;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Customer customer = (Customer) o;
    // Objects.equals treats two nulls as equal, so two customers with no phone still match on that
    // field.
    return Objects.equals(this.name, customer.name) &&
        Objects.equals(this.phone, customer.phone) &&
        Objects.equals(this.gender, customer.gender);
  }

  @Override
  public int hashCode() {
    return Objects.hash(name, phone, gender);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class Customer {\n");
    
    sb.append("    name: ").append(toIndentedString(name)).append("\n");
    sb.append("    phone: ").append(toIndentedString(phone)).append("\n");
    sb.append("    gender: ").append(toIndentedString(gender)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // Null prints as the word null. Otherwise each newline gains four spaces, so "a\nb" prints as
    // "a\n    b" under its field label.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

}
