package creation;

/** Makes an instance of a class through its no-argument constructor. */
public final class ObjectConstructor {
  public static final ObjectConstructor INSTANCE = new ObjectConstructor();

  private ObjectConstructor() {}

  public Object newInstance(Class<?> type) throws Exception {
    java.lang.reflect.Constructor<?> constructor = type.getDeclaredConstructor();
    constructor.setAccessible(true);
    return constructor.newInstance();
  }
}
