/*
 * Reports the single extension "wav" in a new array on every call.
 */
package unnamed;

final class WavExtensions implements SoundFile.Extensions {

    @Override
    public String[] names() {
        String[] names = new String[1];
        names[0] = "wav";
        return names;
    }

}
