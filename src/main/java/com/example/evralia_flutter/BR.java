package com.example.evralia_flutter;

/**
 * A utility class that is used to map between layout variable names and their associated IDs from
 * the generated binding classes.
 */
public class BR {
  /**
   * Index zero is reserved for the all-variables entry; the other IDs follow from it.
   */
  public static final int _all = 0;

  public static final int activity = 1;

  public static final int controller = 2;

  public static final int stateView = 3;

  public static final int view = 4;

  public static final int viewModel = 5;
}
