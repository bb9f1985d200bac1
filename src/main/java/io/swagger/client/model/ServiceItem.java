/*
 * Carries the short form of a service item used in lists: id, name, image id, prices and summary,
 * each mapped to its JSON key by @SerializedName. Every field starts null and is set only through
 * the setters or by Gson, so callers must expect null for any key the server omitted. equals,
 * hashCode and toString cover the same six fields.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

@ApiModel(description = "One service item in a list")
public class ServiceItem   {
  
  @SerializedName("id")
  private Integer id = null;

  @SerializedName("name")
  private String name = null;

  /**
   * Integer id of an image, not the image itself; it stays null when the JSON carries no img_id.
   */
  @SerializedName("img_id")
  private Integer imgId = null;

  /**
   * The boxed Float keeps an absent price null; equality uses Float.equals, so 0.0f and -0.0f
   * count as different prices.
   */
  @SerializedName("sale_cost")
  private Float saleCost = null;

  @SerializedName("cost")
  private Float cost = null;

  @SerializedName("summary")
  private String summary = null;

  @ApiModelProperty(value = "Service item id")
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

  @ApiModelProperty(value = "Image id")
  public Integer getImgId() {
    return imgId;
  }

  public void setImgId(Integer imgId) {
    this.imgId = imgId;
  }

  @ApiModelProperty(value = "Sale price")
  public Float getSaleCost() {
    return saleCost;
  }

  public void setSaleCost(Float saleCost) {
    this.saleCost = saleCost;
  }

  @ApiModelProperty(value = "Original price")
  public Float getCost() {
    return cost;
  }

  public void setCost(Float cost) {
    this.cost = cost;
  }

  @ApiModelProperty(value = "Summary")
  public String getSummary() {
    return summary;
  }

  public void setSummary(String summary) {
    this.summary = summary;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Uses getClass rather than instanceof, so a subclass instance never equals a plain
    // ServiceItem.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ServiceItem serviceItem = (ServiceItem) o;
    return Objects.equals(this.id, serviceItem.id) &&
        Objects.equals(this.name, serviceItem.name) &&
        Objects.equals(this.imgId, serviceItem.imgId) &&
        Objects.equals(this.saleCost, serviceItem.saleCost) &&
        Objects.equals(this.cost, serviceItem.cost) &&
        Objects.equals(this.summary, serviceItem.summary);
  }

  @Override
  public int hashCode() {
    // Objects.hash builds the hash from all six fields in this order, so objects equal under
    // equals above always hash alike.
    return Objects.hash(id, name, imgId, saleCost, cost, summary);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class ServiceItem {\n");
    
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    name: ").append(toIndentedString(name)).append("\n");
    sb.append("    imgId: ").append(toIndentedString(imgId)).append("\n");
    sb.append("    saleCost: ").append(toIndentedString(saleCost)).append("\n");
    sb.append("    cost: ").append(toIndentedString(cost)).append("\n");
    sb.append("    summary: ").append(toIndentedString(summary)).append("\n");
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
    // Pushes every line after the first four spaces right, so "a\nb" comes out as "a\n    b"; null
    // becomes the text null.
    return o.toString().replace("\n", "\n    ");
  }

}
