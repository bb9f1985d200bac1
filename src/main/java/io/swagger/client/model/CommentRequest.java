/*
 * Holds the text and tags of a new order comment as a bean that Gson fills from, or writes to,
 * JSON under the keys set by @SerializedName. Equality, hashing and the printed form all use both
 * fields. Two requests therefore match only when their text matches and their tag lists match
 * element by element in the same order.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@ApiModel(description = "A new comment on an order")
public class CommentRequest   {
  
  @SerializedName("comment")
  private String comment = null;

  @SerializedName("tags")
  private List<String> tags = new ArrayList<String>();

  @ApiModelProperty(value = "Comment text")
  public String getComment() {
    return comment;
  }

  public void setComment(String comment) {
    this.comment = comment;
  }

  @ApiModelProperty(value = "Comment tags")
  public List<String> getTags() {
    return tags;
  }

  public void setTags(List<String> tags) {
    this.tags = tags;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Needs an exact class match, so a subclass instance never equals a CommentRequest.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    CommentRequest commentRequest = (CommentRequest) o;
    return Objects.equals(this.comment, commentRequest.comment) &&
        Objects.equals(this.tags, commentRequest.tags);
  }

  @Override
  public int hashCode() {
    return Objects.hash(comment, tags);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class CommentRequest {\n");
    
    sb.append("    comment: ").append(toIndentedString(comment)).append("\n");
    sb.append("    tags: ").append(toIndentedString(tags)).append("\n");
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
