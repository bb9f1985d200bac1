/*
 * Holds a user's feedback text together with the id of the user who wrote it, mapped by Gson to
 * the id and content keys. Equality and hashing use both values, and toString prints each on its
 * own indented line.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

@ApiModel(description = "A user's feedback")
public class Feedback   {
  
  /**
   * Per its annotation this is the id of the user, not an id of the feedback entry itself.
   */
  @SerializedName("id")
  private Integer id = null;

  @SerializedName("content")
  private String content = null;

  @ApiModelProperty(value = "Id of the user")
  public Integer getId() {
    return id;
  }

  public void setId(Integer id) {
    this.id = id;
  }

  @ApiModelProperty(value = "Feedback text")
  public String getContent() {
    return content;
  }

  public void setContent(String content) {
    this.content = content;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Feedback feedback = (Feedback) o;
    // Null content matches only null content on the other side, and the comparison never throws.
    return Objects.equals(this.id, feedback.id) &&
        Objects.equals(this.content, feedback.content);
  }

  @Override
  public int hashCode() {
    return Objects.hash(id, content);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class Feedback {\n");
    
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    content: ").append(toIndentedString(content)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // Returns the literal text null, so an unset field still prints a readable line.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

}
