/*
 * Serializable holder for a musician's intro text, which UserInfo carries.
 */
package unnamed;

import java.io.Serializable;

public class MusicianInfo implements Serializable {
    public String intro;
}
