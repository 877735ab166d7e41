/*
 * Reports "aac" and "m4a" in a new array built on every call, so a caller may change it without
 * affecting others.
 */
package unnamed;

final class AacExtensions implements SoundFile.Extensions {

    @Override
    public String[] names() {
        String[] names = new String[2];
        names[0] = "aac";
        names[1] = "m4a";
        return names;
    }

}
