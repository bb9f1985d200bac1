/*
 * Gson model of a city activity with an id, a city code and a title, all null until set or parsed.
 * Equality, hashing and toString all cover the same three fields.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

@ApiModel(description = "An activity running in a city")
public class Activity   {
  
  /**
   * JSON keys match the field names, and a key missing from the input leaves the field null.
   */
  @SerializedName("id")
  private Integer id = null;

  @SerializedName("city")
  private Integer city = null;

  @SerializedName("title")
  private String title = null;

  @ApiModelProperty(value = "Activity id")
  public Integer getId() {
    return id;
  }

  public void setId(Integer id) {
    this.id = id;
  }

  @ApiModelProperty(value = "Code of the city it runs in")
  public Integer getCity() {
    return city;
  }

  public void setCity(Integer city) {
    this.city = city;
  }

  @ApiModelProperty(value = "Title")
  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }


  /**
   * Two activities are equal only when they are of the same class and every field matches, with
   * null equal to null through Objects.equals.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Activity activity = (Activity) o;
    return Objects.equals(this.id, activity.id) &&
        Objects.equals(this.city, activity.city) &&
        Objects.equals(this.title, activity.title);
  }

  /**
   * Hashes the same three fields as equals, so equal activities hash alike.
   */
  @Override
  public int hashCode() {
    return Objects.hash(id, city, title);
  }


  /**
   * For an activity with id 3 and no title, prints lines such as "    id: 3" and "    title:
   * null".
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class Activity {\n");
    
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    city: ").append(toIndentedString(city)).append("\n");
    sb.append("    title: ").append(toIndentedString(title)).append("\n");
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
