/*
 * Bundles a nested Profile object with a shop name and the start and end of the working day, all
 * mapped to JSON keys by Gson. The profile field holds a whole Profile, so equality, hashing and
 * printing of this class also depend on how Profile implements equals, hashCode and toString.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

@ApiModel(description = "A beautician's profile and work time")
public class BeauticianProfile   {
  
  @SerializedName("profile")
  private Profile profile = null;

  @SerializedName("shop_name")
  private String shopName = null;

  /**
   * Working times are stored as HH:mm text; nothing here parses them or checks that the start
   * comes before the end.
   */
  @SerializedName("work_start_time")
  private String workStartTime = null;

  @SerializedName("work_end_time")
  private String workEndTime = null;

  @ApiModelProperty(value = "Personal profile")
  public Profile getProfile() {
    return profile;
  }

  public void setProfile(Profile profile) {
    this.profile = profile;
  }

  @ApiModelProperty(value = "Name of the shop")
  public String getShopName() {
    return shopName;
  }

  public void setShopName(String shopName) {
    this.shopName = shopName;
  }

  @ApiModelProperty(value = "Start of the working day, HH:mm")
  public String getWorkStartTime() {
    return workStartTime;
  }

  public void setWorkStartTime(String workStartTime) {
    this.workStartTime = workStartTime;
  }

  @ApiModelProperty(value = "End of the working day, HH:mm")
  public String getWorkEndTime() {
    return workEndTime;
  }

  public void setWorkEndTime(String workEndTime) {
    this.workEndTime = workEndTime;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    BeauticianProfile beauticianProfile = (BeauticianProfile) o;
    // For the nested object, Objects.equals calls Profile's own equals, so two profiles count as
    // equal only when that method says so.
    return Objects.equals(this.profile, beauticianProfile.profile) &&
        Objects.equals(this.shopName, beauticianProfile.shopName) &&
        Objects.equals(this.workStartTime, beauticianProfile.workStartTime) &&
        Objects.equals(this.workEndTime, beauticianProfile.workEndTime);
  }

  @Override
  public int hashCode() {
    return Objects.hash(profile, shopName, workStartTime, workEndTime);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class BeauticianProfile {\n");
    
    // The nested object's text may span several lines, and toIndentedString shifts each following
    // line four spaces to the right so it sits under the profile label; for example "{\n    x:
    // 1\n}" comes out as "{\n        x: 1\n    }".
    sb.append("    profile: ").append(toIndentedString(profile)).append("\n");
    sb.append("    shopName: ").append(toIndentedString(shopName)).append("\n");
    sb.append("    workStartTime: ").append(toIndentedString(workStartTime)).append("\n");
    sb.append("    workEndTime: ").append(toIndentedString(workEndTime)).append("\n");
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
