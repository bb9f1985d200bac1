/*
 * Carries three Integer figures under the JSON keys turnover, volumn and incoming, and all three
 * start as null. @ApiModelProperty marks each one as required, but the class itself checks no
 * values, so a new instance holds nulls until its setters or Gson fill it. equals, hashCode and
 * toString all cover the same three fields.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

@ApiModel(description = "\u95bf\ufffd\u935e\ue1c0\ue582")
public class Statistics   {
  
  /**
   * Because the default is null rather than 0, a JSON document without this key leaves null here,
   * and unboxing the getter's result to int would then throw a NullPointerException.
   */
  @SerializedName("turnover")
  private Integer turnover = null;

  /**
   * The JSON key is spelled exactly as written; renaming the field only keeps the wire format if
   * this annotation still names "volumn".
   */
  @SerializedName("volumn")
  private Integer volumn = null;

  @SerializedName("incoming")
  private Integer incoming = null;

  /**
   * Turnover this month
   * @return turnover
  **/
  @ApiModelProperty(required = true, value = "Turnover this month")
  public Integer getTurnover() {
    return turnover;
  }

  public void setTurnover(Integer turnover) {
    this.turnover = turnover;
  }

  /**
   * Target volumn this month
   * @return volumn
  **/
  @ApiModelProperty(required = true, value = "Target volumn this month")
  public Integer getVolumn() {
    return volumn;
  }

  public void setVolumn(Integer volumn) {
    this.volumn = volumn;
  }

  /**
   * Incoming volumn this month
   * @return incoming
  **/
  @ApiModelProperty(required = true, value = "Incoming volumn this month")
  public Integer getIncoming() {
    return incoming;
  }

  public void setIncoming(Integer incoming) {
    this.incoming = incoming;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Statistics statistics = (Statistics) o;
    // Two instances whose fields are both null on the same side compare equal, because
    // Objects.equals treats null as equal to null.
    return Objects.equals(this.turnover, statistics.turnover) &&
        Objects.equals(this.volumn, statistics.volumn) &&
        Objects.equals(this.incoming, statistics.incoming);
  }

  @Override
  public int hashCode() {
    // Uses the same three fields as equals, so hash-based collections treat equal objects as the
    // same key.
    return Objects.hash(turnover, volumn, incoming);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class Statistics {\n");
    
    // A null figure prints as "null" rather than throwing, since toIndentedString checks for null
    // before calling toString.
    sb.append("    turnover: ").append(toIndentedString(turnover)).append("\n");
    sb.append("    volumn: ").append(toIndentedString(volumn)).append("\n");
    sb.append("    incoming: ").append(toIndentedString(incoming)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // Without this check, o.toString() would throw a NullPointerException for any field that is
    // still unset.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

}
