/*
 * Wraps a single summary string as the JSON body {"summary": ...} via Gson; equality and hashing
 * follow that one field, and two requests with null summaries are equal.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

@ApiModel(description = "A new work summary")
public class WorkSummaryRequest   {
  
  @SerializedName("summary")
  private String summary = null;

  @ApiModelProperty(value = "Summary of the work done")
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
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    WorkSummaryRequest workSummaryRequest = (WorkSummaryRequest) o;
    // Objects.equals treats two null summaries as equal and otherwise uses String.equals, which is
    // case-sensitive.
    return Objects.equals(this.summary, workSummaryRequest.summary);
  }

  @Override
  public int hashCode() {
    return Objects.hash(summary);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class WorkSummaryRequest {\n");
    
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
    // Adds four spaces after each newline, so a multi-line summary "a\nb" prints as "a\n    b"
    // under its label.
    return o.toString().replace("\n", "\n    ");
  }

}
