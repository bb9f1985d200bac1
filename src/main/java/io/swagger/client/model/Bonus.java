/*
 * Describes a shop bonus: the amount taken off, the least order amount it applies to, whether the
 * shop gives it now, whether the customer has used it, and its last valid day. Gson fills the
 * eight fields from their snake_case JSON keys, and each stays null when its key is absent. No
 * method here applies the bonus or checks its rules; the class only stores, compares, hashes and
 * prints these values.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

@ApiModel(description = "A bonus")
public class Bonus   {
  
  @SerializedName("id")
  private Integer id = null;

  @SerializedName("shop_id")
  private Integer shopId = null;

  @SerializedName("name")
  private String name = null;

  /**
   * value and min are both whole numbers, and the class never compares them, so a bonus whose
   * value exceeds its min is stored as is.
   */
  @SerializedName("value")
  private Integer value = null;

  @SerializedName("min")
  private Integer min = null;

  /**
   * enabled and used are boxed, so each has three states: true, false, and null for unknown.
   */
  @SerializedName("enabled")
  private Boolean enabled = null;

  @SerializedName("used")
  private Boolean used = null;

  /**
   * The last valid day is plain text; nothing here parses it or compares it with the current day.
   */
  @SerializedName("expires")
  private String expires = null;

  @ApiModelProperty(value = "Bonus id")
  public Integer getId() {
    return id;
  }

  public void setId(Integer id) {
    this.id = id;
  }

  @ApiModelProperty(value = "Id of the shop that gives it")
  public Integer getShopId() {
    return shopId;
  }

  public void setShopId(Integer shopId) {
    this.shopId = shopId;
  }

  @ApiModelProperty(value = "Name")
  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  @ApiModelProperty(value = "Amount taken off")
  public Integer getValue() {
    return value;
  }

  public void setValue(Integer value) {
    this.value = value;
  }

  @ApiModelProperty(value = "Least order amount it applies to")
  public Integer getMin() {
    return min;
  }

  public void setMin(Integer min) {
    this.min = min;
  }

  @ApiModelProperty(value = "Whether the shop gives it now")
  public Boolean getEnabled() {
    return enabled;
  }

  public void setEnabled(Boolean enabled) {
    this.enabled = enabled;
  }

  @ApiModelProperty(value = "Whether the customer has used it")
  public Boolean getUsed() {
    return used;
  }

  public void setUsed(Boolean used) {
    this.used = used;
  }

  @ApiModelProperty(value = "Last valid day (yyyy-MM-dd)")
  public String getExpires() {
    return expires;
  }

  public void setExpires(String expires) {
    this.expires = expires;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Bonus bonus = (Bonus) o;
    // A bonus with used set to null and one with used set to false differ here even if every other
    // field matches, because Objects.equals(null, false) is false.
    return Objects.equals(this.id, bonus.id) &&
        Objects.equals(this.shopId, bonus.shopId) &&
        Objects.equals(this.name, bonus.name) &&
        Objects.equals(this.value, bonus.value) &&
        Objects.equals(this.min, bonus.min) &&
        Objects.equals(this.enabled, bonus.enabled) &&
        Objects.equals(this.used, bonus.used) &&
        Objects.equals(this.expires, bonus.expires);
  }

  @Override
  public int hashCode() {
    // Uses the same eight fields as equals, keeping hashCode consistent with equality.
    return Objects.hash(id, shopId, name, value, min, enabled, used, expires);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class Bonus {\n");
    
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    shopId: ").append(toIndentedString(shopId)).append("\n");
    sb.append("    name: ").append(toIndentedString(name)).append("\n");
    sb.append("    value: ").append(toIndentedString(value)).append("\n");
    sb.append("    min: ").append(toIndentedString(min)).append("\n");
    sb.append("    enabled: ").append(toIndentedString(enabled)).append("\n");
    sb.append("    used: ").append(toIndentedString(used)).append("\n");
    sb.append("    expires: ").append(toIndentedString(expires)).append("\n");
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
