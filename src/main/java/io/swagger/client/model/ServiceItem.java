package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

import java.util.Objects;

@ApiModel(description = "One service item in a list")
public class ServiceItem   {

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    return o != null && getClass() == o.getClass();
  }

  @Override
  public int hashCode() {
    return Objects.hash();
  }


  @Override
  public String toString() {
    return "class ServiceItem {\n}";
  }

}
