/*
 * Holds a plain id and name pair, mapped by Gson to the id and name keys, with value equality over
 * both. hashCode uses the same two fields, so instances work as keys in hash maps and sets as long
 * as they are not changed after being added.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

@ApiModel(description = "An id and a name")
public class GeneralItem   {
  
  @SerializedName("id")
  private Integer id = null;

  @SerializedName("name")
  private String name = null;

  @ApiModelProperty(value = "Id")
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


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Comparing getClass rather than using instanceof keeps equals symmetric: a subclass object
    // never equals a GeneralItem.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    GeneralItem generalItem = (GeneralItem) o;
    return Objects.equals(this.id, generalItem.id) &&
        Objects.equals(this.name, generalItem.name);
  }

  @Override
  public int hashCode() {
    return Objects.hash(id, name);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class GeneralItem {\n");
    
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    name: ").append(toIndentedString(name)).append("\n");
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
    // Indents nested lines by four spaces. An Integer, or a String without a newline, prints
    // unchanged.
    return o.toString().replace("\n", "\n    ");
  }

}
