package unnamed;

import javax.microedition.midlet.MIDlet;

/** 
  * A class for storing platform information.
  */
public final class PlatformInfo {
    /** The name of platform */
    public static String platform;

    public static MIDlet midlet;
    /** 
      * Creates a new PlatformInfo object with no parameters.
      */
    public PlatformInfo() {
      // Each construction re-reads the platform name into the static field.
      PlatformInfo.detectPlatform();
    }

   /** 
      * Stores the running MIDlet.
      */ 
     public static void setMidlet(MIDlet midlet){
       PlatformInfo.midlet = midlet;
     }
     // platform detection
     public static void detectPlatform() {
          // This property may be absent; the name is then "j2me".
          platform = System.getProperty("microedition.platform");
          if (platform == null) platform = "j2me";

     }

}
