/*
 * Empty class with no fields, constructors or methods of its own.
 */
package com.torrenix.ecopyright.model;

public class BaseModel {
}
