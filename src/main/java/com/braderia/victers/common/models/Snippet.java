/*
 * Empty model class with no fields or behaviour.
 */
package com.braderia.victers.common.models;

public class Snippet {
}
