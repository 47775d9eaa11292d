package com.garmevan.fitt.workout;

import java.io.Serializable;

/**
 * Base of the stored models (Exercise).
 */
public class BaseModel implements Serializable {
}
