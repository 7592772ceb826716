package com.example.evralia_flutter;

/**
 * An empty class; the shown code gives it no fields or methods to rely on.
 */
public class DataBindingTriggerClass {
}
