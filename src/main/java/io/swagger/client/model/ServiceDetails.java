/*
 * Holds one service item's full details as a Gson-mapped bean. Each field's @SerializedName gives
 * its JSON key, so sale_cost in the JSON fills saleCost. The getters carry @ApiModelProperty text
 * for generated API docs. Scalar fields start null, meaning absent, while the three string lists
 * start empty. equals, hashCode and toString all walk the same eleven fields, so a field added to
 * the class must be added to all three to keep them consistent.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@ApiModel(description = "Details of a service item")
public class ServiceDetails   {
  
  @SerializedName("name")
  private String name = null;

  /**
   * Float rather than float, so a missing price stays null instead of reading as 0; Objects.equals
   * then compares through Float.equals, under which NaN equals NaN but 0.0f and -0.0f differ.
   */
  @SerializedName("sale_cost")
  private Float saleCost = null;

  @SerializedName("cost")
  private Float cost = null;

  @SerializedName("summary")
  private String summary = null;

  @SerializedName("description")
  private String description = null;

  @SerializedName("brand")
  private String brand = null;

  @SerializedName("target")
  private String target = null;

  /**
   * Nested object that Gson builds from the JSON object under "location"; this class's equality
   * and hashing delegate to Location's own equals and hashCode.
   */
  @SerializedName("location")
  private Location location = null;

  /**
   * Starts as an empty list, so a freshly built object, or one whose JSON omits the key, can be
   * iterated without a null check; Gson creates the object through the no-argument constructor, so
   * the initializer runs. An explicit setCautions(null) still makes it null.
   */
  @SerializedName("cautions")
  private List<String> cautions = new ArrayList<String>();

  @SerializedName("tags")
  private List<String> tags = new ArrayList<String>();

  @SerializedName("steps")
  private List<String> steps = new ArrayList<String>();

  @ApiModelProperty(value = "Name")
  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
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

  @ApiModelProperty(value = "Description")
  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  @ApiModelProperty(value = "Brand")
  public String getBrand() {
    return brand;
  }

  public void setBrand(String brand) {
    this.brand = brand;
  }

  @ApiModelProperty(value = "Who it suits")
  public String getTarget() {
    return target;
  }

  public void setTarget(String target) {
    this.target = target;
  }

  @ApiModelProperty(value = "Where it is served")
  public Location getLocation() {
    return location;
  }

  public void setLocation(Location location) {
    this.location = location;
  }

  @ApiModelProperty(value = "Cautions")
  public List<String> getCautions() {
    // Returns the live list, not a copy: adding to it changes this object, its hashCode and its
    // equality with others.
    return cautions;
  }

  public void setCautions(List<String> cautions) {
    // Stores the caller's list by reference, so later changes the caller makes to it show up here;
    // null is accepted.
    this.cautions = cautions;
  }

  @ApiModelProperty(value = "Tags")
  public List<String> getTags() {
    return tags;
  }

  public void setTags(List<String> tags) {
    this.tags = tags;
  }

  @ApiModelProperty(value = "Steps")
  public List<String> getSteps() {
    return steps;
  }

  public void setSteps(List<String> steps) {
    this.steps = steps;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // The exact-class test keeps a subclass instance from ever equaling a ServiceDetails, which
    // keeps equals symmetric.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ServiceDetails serviceDetails = (ServiceDetails) o;
    // Compares field by field with Objects.equals, which treats two nulls as equal; lists are
    // equal when they hold equal strings in the same order, so ["a","b"] and ["b","a"] differ.
    return Objects.equals(this.name, serviceDetails.name) &&
        Objects.equals(this.saleCost, serviceDetails.saleCost) &&
        Objects.equals(this.cost, serviceDetails.cost) &&
        Objects.equals(this.summary, serviceDetails.summary) &&
        Objects.equals(this.description, serviceDetails.description) &&
        Objects.equals(this.brand, serviceDetails.brand) &&
        Objects.equals(this.target, serviceDetails.target) &&
        Objects.equals(this.location, serviceDetails.location) &&
        Objects.equals(this.cautions, serviceDetails.cautions) &&
        Objects.equals(this.tags, serviceDetails.tags) &&
        Objects.equals(this.steps, serviceDetails.steps);
  }

  @Override
  public int hashCode() {
    // Hashes the same fields equals compares, so equal objects get equal hashes; because the lists
    // are mutable, an object whose lists change after it goes into a HashSet or becomes a HashMap
    // key sits in the wrong bucket.
    return Objects.hash(name, saleCost, cost, summary, description, brand, target, location, cautions, tags, steps);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class ServiceDetails {\n");
    
    sb.append("    name: ").append(toIndentedString(name)).append("\n");
    sb.append("    saleCost: ").append(toIndentedString(saleCost)).append("\n");
    sb.append("    cost: ").append(toIndentedString(cost)).append("\n");
    sb.append("    summary: ").append(toIndentedString(summary)).append("\n");
    sb.append("    description: ").append(toIndentedString(description)).append("\n");
    sb.append("    brand: ").append(toIndentedString(brand)).append("\n");
    sb.append("    target: ").append(toIndentedString(target)).append("\n");
    sb.append("    location: ").append(toIndentedString(location)).append("\n");
    sb.append("    cautions: ").append(toIndentedString(cautions)).append("\n");
    sb.append("    tags: ").append(toIndentedString(tags)).append("\n");
    sb.append("    steps: ").append(toIndentedString(steps)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // A null field prints as the word null, so an unset field and one set to null look the same.
    if (o == null) {
      return "null";
    }
    // Indents every line after the first by four spaces, so nested multi-line output lines up
    // under its field label: "a\nb" becomes "a\n    b".
    return o.toString().replace("\n", "\n    ");
  }

}
