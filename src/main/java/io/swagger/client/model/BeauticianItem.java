/*
 * Represents one beautician row in a list, with five Gson-mapped fields: id, name, head image id,
 * chat id and shop name. Each field is a nullable holder that is set and read through plain
 * accessors. equals, hashCode and toString are built from those five fields, so two rows with
 * equal values act as one key in hash-based collections.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

@ApiModel(description = "One beautician in a list")
public class BeauticianItem   {
  
  @SerializedName("id")
  private Integer id = null;

  @SerializedName("name")
  private String name = null;

  @SerializedName("img_id")
  private String imgId = null;

  @SerializedName("chat_id")
  private String chatId = null;

  @SerializedName("shop_name")
  private String shopName = null;

  @ApiModelProperty(value = "Beautician id")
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
  public String getImgId() {
    return imgId;
  }

  public void setImgId(String imgId) {
    this.imgId = imgId;
  }

  @ApiModelProperty(value = "Chat id")
  public String getChatId() {
    return chatId;
  }

  public void setChatId(String chatId) {
    this.chatId = chatId;
  }

  @ApiModelProperty(value = "Name of the beautician's shop")
  public String getShopName() {
    return shopName;
  }

  public void setShopName(String shopName) {
    this.shopName = shopName;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Exact class check: a row equals only another BeauticianItem, never a Beautician or a
    // subclass holding the same values.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    BeauticianItem beauticianItem = (BeauticianItem) o;
    // Fields are compared one by one; a difference in shopName alone, or one side null while the
    // other is set, makes the result false.
    return Objects.equals(this.id, beauticianItem.id) &&
        Objects.equals(this.name, beauticianItem.name) &&
        Objects.equals(this.imgId, beauticianItem.imgId) &&
        Objects.equals(this.chatId, beauticianItem.chatId) &&
        Objects.equals(this.shopName, beauticianItem.shopName);
  }

  @Override
  public int hashCode() {
    // Covers the same five fields as equals, so rows that compare equal also hash alike.
    return Objects.hash(id, name, imgId, chatId, shopName);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class BeauticianItem {\n");
    
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    name: ").append(toIndentedString(name)).append("\n");
    sb.append("    imgId: ").append(toIndentedString(imgId)).append("\n");
    sb.append("    chatId: ").append(toIndentedString(chatId)).append("\n");
    sb.append("    shopName: ").append(toIndentedString(shopName)).append("\n");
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
