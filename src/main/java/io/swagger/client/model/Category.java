/*
 * Holds one node of a category tree, namely its id, the id of its parent and its name, each mapped
 * to JSON by Gson, with equality, hashing and printing over those three fields.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

@ApiModel(description = "A service item category")
public class Category   {
  
  @SerializedName("id")
  private Integer id = null;

  /**
   * The parent id points to another Category, and 0 marks a root; because the field is boxed, a
   * null parent is a separate case from 0.
   */
  @SerializedName("parent")
  private Integer parent = null;

  @SerializedName("name")
  private String name = null;

  @ApiModelProperty(value = "Category id")
  public Integer getId() {
    return id;
  }

  public void setId(Integer id) {
    this.id = id;
  }

  @ApiModelProperty(value = "Id of the parent category, 0 at the root")
  public Integer getParent() {
    return parent;
  }

  public void setParent(Integer parent) {
    this.parent = parent;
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
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Category category = (Category) o;
    // Integer values are compared with equals, so two parents of 200 match even when they are
    // distinct Integer objects.
    return Objects.equals(this.id, category.id) &&
        Objects.equals(this.parent, category.parent) &&
        Objects.equals(this.name, category.name);
  }

  @Override
  public int hashCode() {
    return Objects.hash(id, parent, name);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class Category {\n");
    
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    parent: ").append(toIndentedString(parent)).append("\n");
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
    return o.toString().replace("\n", "\n    ");
  }

}
