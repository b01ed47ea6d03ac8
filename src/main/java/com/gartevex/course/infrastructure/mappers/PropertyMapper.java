/*
 * Copies values by reflection from each declared field of the source object onto the same-named
 * declared field of the target, then returns the target. MapPropertiesByFrom walks the source
 * fields and uses GetFieldByName as a linear lookup by name.
 */
package com.gartevex.course.infrastructure.mappers;

import java.lang.reflect.Field;

public class PropertyMapper {
  public static <F, T> T MapPropertiesByFrom(F from, T to){
    Field[] fromFields = from.getClass().getDeclaredFields();
    Field[] toFields = to.getClass().getDeclaredFields();

    for(Field fromField : fromFields){
      Field toField = GetFieldByName(toFields, fromField.getName());
      if(toField != null){
        try {
          // Any exception from reading or writing a field, such as a type mismatch, skips only
          // that field, and the copy goes on with the next one.
          toField.set(to, fromField.get(from));
        } catch (Exception e) {
          continue;
        }
      }
    }
    return to;
  }

  private static Field GetFieldByName(Field[] fields, String name){
    for(Field field : fields){
      if(field.getName().equals(name))return field;
    }
    return null;
  }
}
