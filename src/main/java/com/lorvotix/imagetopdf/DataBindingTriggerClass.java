package com.lorvotix.imagetopdf;

/**
 * This is a dummy class used to make sure this module triggers
 * data binding setup.
 */
@SuppressWarnings("unused")
public class DataBindingTriggerClass {
}
