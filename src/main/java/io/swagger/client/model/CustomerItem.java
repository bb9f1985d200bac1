/*
 * Describes one entry of a customer list: a numeric id, a name, a head image id and a chat user
 * id. Gson maps each to its JSON key, so img_id fills imgId and chat_id fills chatId. Any field
 * may be null. equals, hashCode and toString cover all four fields, so entries are told apart by
 * their full content, not by id alone.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

@ApiModel(description = "One customer in a list")
public class CustomerItem   {
  
  /**
   * Integer rather than int, so an entry with no id keeps null instead of 0.
   */
  @SerializedName("id")
  private Integer id = null;

  @SerializedName("name")
  private String name = null;

  @SerializedName("img_id")
  private Integer imgId = null;

  @SerializedName("chat_id")
  private String chatId = null;

  @ApiModelProperty(value = "Customer id")
  public Integer getId() {
    return id;
  }

  public void setId(Integer id) {
    this.id = id;
  }

  @ApiModelProperty(value = "Name")
  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  @ApiModelProperty(value = "Head image id")
  public Integer getImgId() {
    return imgId;
  }

  public void setImgId(Integer imgId) {
    this.imgId = imgId;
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
    CustomerItem customerItem = (CustomerItem) o;
    // Compares all four fields. Two entries with the same id but different names are not equal, so
    // a set of these objects does not remove duplicates by id.
    return Objects.equals(this.id, customerItem.id) &&
        Objects.equals(this.name, customerItem.name) &&
        Objects.equals(this.imgId, customerItem.imgId) &&
        Objects.equals(this.chatId, customerItem.chatId);
  }

  @Override
  public int hashCode() {
    // Built from the same four fields as equals, so equal entries always give equal hashes.
    return Objects.hash(id, name, imgId, chatId);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class CustomerItem {\n");
    
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    name: ").append(toIndentedString(name)).append("\n");
    sb.append("    imgId: ").append(toIndentedString(imgId)).append("\n");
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
    return o.toString().replace("\n", "\n    ");
  }

}
