/*
 * Pairs a name with an Integer count, both filled from JSON by Gson and both null until set.
 * equals and hashCode use both fields, so two tags with the same name but different counts are
 * unequal.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

@ApiModel(description = "A name and a count")
public class Tag   {
  
  @SerializedName("name")
  private String name = null;

  /**
   * Boxed, so a missing count reads as null, not 0; a caller that unboxes it into an int gets a
   * NullPointerException when it is absent.
   */
  @SerializedName("count")
  private Integer count = null;

  @ApiModelProperty(value = "Name")
  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  @ApiModelProperty(value = "Count")
  public Integer getCount() {
    return count;
  }

  public void setCount(Integer count) {
    this.count = count;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Tag tag = (Tag) o;
    return Objects.equals(this.name, tag.name) &&
        Objects.equals(this.count, tag.count);
  }

  @Override
  public int hashCode() {
    return Objects.hash(name, count);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class Tag {\n");
    
    sb.append("    name: ").append(toIndentedString(name)).append("\n");
    sb.append("    count: ").append(toIndentedString(count)).append("\n");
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
    // Adds a four-space indent to every line after the first, so "a\nb" prints as "a\n    b".
    return o.toString().replace("\n", "\n    ");
  }

}
