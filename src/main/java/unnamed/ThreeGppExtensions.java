/*
 * Reports "3gpp", "3gp" and "amr" in a new three-element array on every call.
 */
package unnamed;

final class ThreeGppExtensions implements SoundFile.Extensions {

    @Override
    public String[] names() {
        String[] names = new String[3];
        names[0] = "3gpp";
        names[1] = "3gp";
        names[2] = "amr";
        return names;
    }

}
