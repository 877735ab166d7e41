/*
 * Reports the single extension "mp3" in a new array on every call.
 */
package unnamed;

final class Mp3Extensions implements SoundFile.Extensions {

    @Override
    public String[] names() {
        String[] names = new String[1];
        names[0] = "mp3";
        return names;
    }

}
