package com.mireren.bean;

import java.io.Serializable;

/**
 * Base of the data part of an answer.
 */
public class BaseData implements Serializable {
}
