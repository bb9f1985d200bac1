/*
 * Holds a user's profile: name, phone, gender, head image id, location and chat user id, each tied
 * to a JSON key by Gson. All six fields start null, and all six take part in equals, hashCode and
 * toString. A profile that differs from another only in location is therefore unequal to it.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

@ApiModel(description = "A user's profile")
public class Profile   {
  
  @SerializedName("name")
  private String name = null;

  @SerializedName("phone")
  private String phone = null;

  /**
   * Per its annotation, 0 means male and 1 female. The setter stores any Integer, including null
   * or other numbers, without checking.
   */
  @SerializedName("gender")
  private Integer gender = null;

  /**
   * The head image id, stored as a String under the key head.
   */
  @SerializedName("head")
  private String head = null;

  /**
   * The location is plain text here, not a Location object, so it is compared as a string.
   */
  @SerializedName("location")
  private String location = null;

  /**
   * Maps to the snake_case key chat_id.
   */
  @SerializedName("chat_id")
  private String chatId = null;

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

  @ApiModelProperty(value = "0 male, 1 female")
  public Integer getGender() {
    return gender;
  }

  public void setGender(Integer gender) {
    this.gender = gender;
  }

  @ApiModelProperty(value = "Head image id")
  public String getHead() {
    return head;
  }

  public void setHead(String head) {
    this.head = head;
  }

  @ApiModelProperty(value = "Location")
  public String getLocation() {
    return location;
  }

  public void setLocation(String location) {
    this.location = location;
  }

  @ApiModelProperty(value = "Chat user id")
  public String getChatId() {
    return chatId;
  }

  public void setChatId(String chatId) {
    this.chatId = chatId;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Profile profile = (Profile) o;
    // Each field is compared with Objects.equals, so null matches null, and null against a value
    // returns false without throwing.
    return Objects.equals(this.name, profile.name) &&
        Objects.equals(this.phone, profile.phone) &&
        Objects.equals(this.gender, profile.gender) &&
        Objects.equals(this.head, profile.head) &&
        Objects.equals(this.location, profile.location) &&
        Objects.equals(this.chatId, profile.chatId);
  }

  @Override
  public int hashCode() {
    // Hashes the same six fields as equals, in the same order.
    return Objects.hash(name, phone, gender, head, location, chatId);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class Profile {\n");
    
    sb.append("    name: ").append(toIndentedString(name)).append("\n");
    sb.append("    phone: ").append(toIndentedString(phone)).append("\n");
    sb.append("    gender: ").append(toIndentedString(gender)).append("\n");
    sb.append("    head: ").append(toIndentedString(head)).append("\n");
    sb.append("    location: ").append(toIndentedString(location)).append("\n");
    sb.append("    chatId: ").append(toIndentedString(chatId)).append("\n");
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
    // Adds four spaces after each newline, so multi-line values stay indented under their label in
    // toString.
    return o.toString().replace("\n", "\n    ");
  }

}
