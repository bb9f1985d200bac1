/*
 * Holds a session token's three values as Gson maps them from JSON: id, uid and the token string.
 * Equality and hashing cover all three, so two Token objects with the same string but different
 * ids are unequal.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

@ApiModel(description = "A session token")
public class Token   {
  
  @SerializedName("id")
  private Integer id = null;

  @SerializedName("uid")
  private Integer uid = null;

  @SerializedName("token")
  private String token = null;

  @ApiModelProperty(value = "Id of the user's role account")
  public Integer getId() {
    return id;
  }

  public void setId(Integer id) {
    this.id = id;
  }

  @ApiModelProperty(value = "User id")
  public Integer getUid() {
    return uid;
  }

  public void setUid(Integer uid) {
    this.uid = uid;
  }

  @ApiModelProperty(value = "Key for later requests")
  public String getToken() {
    return token;
  }

  public void setToken(String token) {
    this.token = token;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    // The local variable named token is the other Token, so token.token below reads the other
    // object's string field while this.token reads this one's.
    Token token = (Token) o;
    return Objects.equals(this.id, token.id) &&
        Objects.equals(this.uid, token.uid) &&
        Objects.equals(this.token, token.token);
  }

  @Override
  public int hashCode() {
    // Hashes id, uid and token in the order that equals compares them.
    return Objects.hash(id, uid, token);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class Token {\n");
    
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    uid: ").append(toIndentedString(uid)).append("\n");
    sb.append("    token: ").append(toIndentedString(token)).append("\n");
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
    // Indents lines after the first by four spaces: "a\nb" becomes "a\n    b".
    return o.toString().replace("\n", "\n    ");
  }

}
