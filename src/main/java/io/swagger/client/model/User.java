/*
 * Carries sign-in and registration values as JSON: user name, password, old password, phone,
 * captcha, invitation code and user type. Each goes under the snake_case key its @SerializedName
 * gives. All are strings and start null, and a caller fills only what its request needs; a
 * sign-in, for example, sets username, password and type. equals, hashCode and toString cover all
 * seven.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

@ApiModel(description = "A user's sign-in data")
public class User   {
  
  @SerializedName("username")
  private String username = null;

  /**
   * Unset fields stay null, and a default Gson instance leaves null fields out of the JSON it
   * writes, so only the fields a caller sets are sent.
   */
  @SerializedName("password")
  private String password = null;

  @SerializedName("old_password")
  private String oldPassword = null;

  @SerializedName("phone")
  private String phone = null;

  @SerializedName("captcha")
  private String captcha = null;

  /**
   * Gson writes this field under invitation_code, not invitationCode.
   */
  @SerializedName("invitation_code")
  private String invitationCode = null;

  /**
   * A string, not a number, so a type code goes out as a JSON string such as "2" rather than the
   * number 2.
   */
  @SerializedName("type")
  private String type = null;

  @ApiModelProperty(value = "User name")
  public String getUsername() {
    return username;
  }

  public void setUsername(String username) {
    this.username = username;
  }

  @ApiModelProperty(value = "Password")
  public String getPassword() {
    return password;
  }

  public void setPassword(String password) {
    this.password = password;
  }

  @ApiModelProperty(value = "Old password")
  public String getOldPassword() {
    return oldPassword;
  }

  public void setOldPassword(String oldPassword) {
    this.oldPassword = oldPassword;
  }

  @ApiModelProperty(value = "Phone number")
  public String getPhone() {
    return phone;
  }

  public void setPhone(String phone) {
    this.phone = phone;
  }

  @ApiModelProperty(value = "Captcha")
  public String getCaptcha() {
    return captcha;
  }

  public void setCaptcha(String captcha) {
    this.captcha = captcha;
  }

  @ApiModelProperty(value = "Invitation code")
  public String getInvitationCode() {
    return invitationCode;
  }

  public void setInvitationCode(String invitationCode) {
    this.invitationCode = invitationCode;
  }

  @ApiModelProperty(value = "User type")
  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Returns false for null and for any object whose runtime class is not exactly User.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    User user = (User) o;
    // Compares field by field with Objects.equals, so two users match only when all seven strings
    // match, with null matching null.
    return Objects.equals(this.username, user.username) &&
        Objects.equals(this.password, user.password) &&
        Objects.equals(this.oldPassword, user.oldPassword) &&
        Objects.equals(this.phone, user.phone) &&
        Objects.equals(this.captcha, user.captcha) &&
        Objects.equals(this.invitationCode, user.invitationCode) &&
        Objects.equals(this.type, user.type);
  }

  @Override
  public int hashCode() {
    // Hashes the same seven fields that equals uses, so equal users hash alike.
    return Objects.hash(username, password, oldPassword, phone, captcha, invitationCode, type);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class User {\n");
    
    sb.append("    username: ").append(toIndentedString(username)).append("\n");
    sb.append("    password: ").append(toIndentedString(password)).append("\n");
    sb.append("    oldPassword: ").append(toIndentedString(oldPassword)).append("\n");
    sb.append("    phone: ").append(toIndentedString(phone)).append("\n");
    sb.append("    captcha: ").append(toIndentedString(captcha)).append("\n");
    sb.append("    invitationCode: ").append(toIndentedString(invitationCode)).append("\n");
    sb.append("    type: ").append(toIndentedString(type)).append("\n");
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
    // Adds a four-space indent after each line break, turning "a\nb" into "a\n    b".
    return o.toString().replace("\n", "\n    ");
  }

}
