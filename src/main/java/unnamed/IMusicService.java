/*
 * Defines the playback-control contract and the Binder code that carries it between processes. A
 * client passes the service's IBinder to Stub.asInterface and gets back either the service object
 * itself, when it lives in the same process, or a Proxy. Each Proxy method writes an interface
 * token and its arguments into a Parcel, sends them with a transaction code and unpacks the reply.
 * Stub.onTransact matches the code, checks the token, reads the arguments in the same order, calls
 * the service's own implementation and writes the result back. Both sides use the same descriptor
 * string and TRANSACTION_ constants, so changing either one, or the order of any call's fields,
 * breaks the pairing.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.lornelio.music.models.Song;

import java.util.List;

/**
 * Interface definition of the music playback service.
 * Used for inter-process communication (IPC) between the service and its clients.
 */
public interface IMusicService extends IInterface {

    /**
     * Sets or replaces the current play queue with the given song list.
     *
     * @param songs        list of songs to load
     * @param index        starting position in the queue
     * @param flags        playback flags
     * @param group        playback group
     * @throws RemoteException if the remote call fails
     */
    public void setQueue(List<Song> songs, int index, int flags, int group) throws RemoteException;

    /**
     * Plays a specific song by queue index and seek position.
     *
     * @param index      position of the song in the current queue
     * @param startMills seek position
     * @throws RemoteException if the remote call fails
     */
    public void playAt(int index, long startMills) throws RemoteException;

    /**
     * Sets a sleep timer.
     *
     * @param minutes           length of the timer in minutes
     * @param startingTimestamp time the timer was set, in epoch millis
     * @throws RemoteException if the remote call fails
     */
    public void setSleepTimer(int minutes, long startingTimestamp) throws RemoteException;

    /**
     * Returns the current playback position.
     *
     * @return current position
     * @throws RemoteException if the remote call fails
     */
    public int getPosition() throws RemoteException;

    /**
     * Pauses playback.
     *
     * @throws RemoteException if the remote call fails
     */
    public void pause() throws RemoteException;

    /**
     * Starts or resumes playback.
     *
     * @throws RemoteException if the remote call fails
     */
    public void play() throws RemoteException;

    /**
     * Stops playback.
     *
     * @throws RemoteException if the remote call fails
     */
    public void stop() throws RemoteException;

    /**
     * Skips to the previous song in the queue.
     *
     * @throws RemoteException if the remote call fails
     */
    public void playPrevious() throws RemoteException;

    /**
     * Skips to the next song in the queue.
     *
     * @throws RemoteException if the remote call fails
     */
    public void playNext() throws RemoteException;

    /**
     * Returns whether playback is currently active.
     *
     * @return {@code true} if playing
     * @throws RemoteException if the remote call fails
     */
    public boolean isPlaying() throws RemoteException;

    /**
     * Removes a song from the play queue at the given index.
     *
     * @param index position of the song to remove
     * @throws RemoteException if the remote call fails
     */
    public void removeFromQueue(int index) throws RemoteException;

    /**
     * Enables or disables shuffle mode.
     *
     * @param mode {@code true} to enable shuffle
     * @throws RemoteException if the remote call fails
     */
    public void setShuffle(boolean mode) throws RemoteException;

    /**
     * Returns the total duration of the current track.
     *
     * @return track duration
     * @throws RemoteException       if the remote call fails
     */
    public int getDuration() throws RemoteException;

    /**
     * Sets the repeat mode.
     *
     * @param mode repeat mode
     * @throws RemoteException if the remote call fails
     */
    public void setRepeatMode(int mode) throws RemoteException;

    /**
     * Sets the playback mode.
     *
     * @param mode play mode
     * @throws RemoteException if the remote call fails
     */
    public void setPlayMode(int mode) throws RemoteException;

    /**
     * Returns the currently playing song.
     *
     * @return the current song, or {@code null} if there is none
     * @throws RemoteException if the remote call fails
     */
    public Song getCurrentSong() throws RemoteException;

    /**
     * Returns all songs in the current play queue.
     *
     * @return song list representing the current queue
     * @throws RemoteException if the remote call fails
     */
    public List<Song> getSongs() throws RemoteException;

    /** Returns the preview mode's index (SongPlayer.PreviewMode). */
    public int getPreviewMode() throws RemoteException;

    /** Returns the play order's index (SongPlayer.PlayOrder). */
    public int getPlayOrder() throws RemoteException;

    /** Stores a position and whether playback keeps going (SongPlayer.setPosition). */
    public void setPosition(long millis, boolean keepPlaying) throws RemoteException;

    /** Turns the half-minute auto-play on or off. */
    public void setAutoPlay(boolean autoPlay) throws RemoteException;

    /** Binder stub that dispatches incoming transactions to the service implementation. */
    public abstract static class Stub extends Binder implements IMusicService {
        /**
         * Interface token that every Proxy call writes first and that each Stub case checks with
         * enforceInterface. It is also the key for attachInterface and queryLocalInterface, so a
         * request that carries a different token is rejected before any argument is read.
         */
        private static final String DESCRIPTOR = "com.lornelio.music.services.IMusicService";
        /**
         * Transaction codes shared by Proxy and Stub. Each must be unique, and the code a Proxy
         * method sends must be the one its Stub case matches. The numbers do not follow
         * declaration order; the switch dispatches by value, so only the values themselves matter.
         */
        static final int TRANSACTION_setQueue = 17;
        static final int TRANSACTION_playAt = 13;
        static final int TRANSACTION_setSleepTimer = 11;
        static final int TRANSACTION_getPosition = 15;
        static final int TRANSACTION_pause = 4;
        static final int TRANSACTION_play = 5;
        static final int TRANSACTION_stop = 6;
        static final int TRANSACTION_playPrevious = 7;
        static final int TRANSACTION_playNext = 8;
        static final int TRANSACTION_isPlaying = 16;
        static final int TRANSACTION_removeFromQueue = 14;
        static final int TRANSACTION_setShuffle = 9;
        static final int TRANSACTION_getDuration = 12;
        static final int TRANSACTION_setRepeatMode = 10;
        static final int TRANSACTION_setPlayMode = 3;
        static final int TRANSACTION_getCurrentSong = 2;
        static final int TRANSACTION_getSongs = 1;
        /**
         * getPreviewMode and getPlayOrder send these two codes through Proxy.readInt rather than
         * through bodies of their own.
         */
        static final int TRANSACTION_getPreviewMode = 18;
        static final int TRANSACTION_getPlayOrder = 19;
        static final int TRANSACTION_setPosition = 20;
        static final int TRANSACTION_setAutoPlay = 21;

        /**
         * Registers this object under DESCRIPTOR so that queryLocalInterface on its own binder
         * returns it. asInterface depends on this to let same-process callers skip parceling
         * entirely.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder. Otherwise it returns the local implementation when one
         * is registered under DESCRIPTOR, and in every other case a Proxy that wraps the binder.
         */
        public static IMusicService asInterface(IBinder paramIBinder) {
            if (paramIBinder == null) {
                return null;
            }
            // Finds an object only when the binder was created in this process and attached under
            // DESCRIPTOR; a binder from another process yields null here.
            IInterface localIInterface = paramIBinder.queryLocalInterface(
                    DESCRIPTOR);
            // The instanceof check covers a local object registered under the same descriptor that
            // does not implement this interface; such a binder still gets wrapped in a Proxy.
            if ((localIInterface != null)
                    && ((localIInterface instanceof IMusicService))) {
                return (IMusicService) localIInterface;
            }
            // A new Proxy is built on each call, so two lookups of the same remote binder give two
            // distinct proxies sharing one binder.
            return new IMusicService.Stub.Proxy(paramIBinder);
        }

        /**
         * A Stub is its own binder, so the local object and the IBinder handed out for it are the
         * same instance.
         */
        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Runs on the service side for each incoming call. paramInt1 is the transaction code,
         * paramParcel1 the request, paramParcel2 the reply and paramInt2 the call flags. It
         * returns true for every code handled here, and returns Binder.onTransact's answer for any
         * other code.
         */
        @Override
        public boolean onTransact(int paramInt1, Parcel paramParcel1,
                                  Parcel paramParcel2, int paramInt2)
                throws RemoteException {
            // Starts true because every handled case counts as success; only the default branch
            // overwrites it.
            boolean bool = true;
            switch (paramInt1) {
                // Any code not listed below goes to the superclass, which includes Binder's system
                // codes other than INTERFACE_TRANSACTION.
                default:
                    bool = super.onTransact(paramInt1, paramParcel1, paramParcel2,
                            paramInt2);
                    break;
                // Answers the interface-descriptor query with DESCRIPTOR and performs no token
                // check.
                case INTERFACE_TRANSACTION:
                    paramParcel2.writeString(DESCRIPTOR);
                    break;
                case TRANSACTION_getSongs:
                    // enforceInterface reads the token the Proxy wrote first and rejects the call
                    // if it differs, so the implementation is never reached. Reading the token
                    // also moves the read position past it, so the arguments that follow line up.
                    paramParcel1.enforceInterface(DESCRIPTOR);
                    List localList = getSongs();
                    // writeNoException must come before any result, because Proxy.readException
                    // consumes this marker first; a result written ahead of it would be read as
                    // the exception header.
                    paramParcel2.writeNoException();
                    paramParcel2.writeTypedList(localList);
                    break;
                case TRANSACTION_getCurrentSong:
                    paramParcel1.enforceInterface(DESCRIPTOR);
                    Song localOptionsForSong = getCurrentSong();
                    paramParcel2.writeNoException();
                    // A leading 1 or 0 tells the Proxy whether a Song follows, so it can return
                    // null without reading further. For example, with no current song the reply
                    // after the marker is just 0.
                    if (localOptionsForSong != null) {
                        paramParcel2.writeInt(1);
                        localOptionsForSong.writeToParcel(paramParcel2, 1);
                    } else {
                        paramParcel2.writeInt(0);
                    }
                    break;
                case TRANSACTION_setPlayMode:
                    paramParcel1.enforceInterface(DESCRIPTOR);
                    setPlayMode(paramParcel1.readInt());
                    paramParcel2.writeNoException();
                    break;
                case TRANSACTION_pause:
                    paramParcel1.enforceInterface(DESCRIPTOR);
                    pause();
                    paramParcel2.writeNoException();
                    break;
                case TRANSACTION_play:
                    paramParcel1.enforceInterface(DESCRIPTOR);
                    play();
                    paramParcel2.writeNoException();
                    break;
                case TRANSACTION_stop:
                    paramParcel1.enforceInterface(DESCRIPTOR);
                    stop();
                    paramParcel2.writeNoException();
                    break;
                case TRANSACTION_playPrevious:
                    paramParcel1.enforceInterface(DESCRIPTOR);
                    playPrevious();
                    paramParcel2.writeNoException();
                    break;
                case TRANSACTION_playNext:
                    paramParcel1.enforceInterface(DESCRIPTOR);
                    playNext();
                    paramParcel2.writeNoException();
                    break;
                case TRANSACTION_setShuffle:
                    paramParcel1.enforceInterface(DESCRIPTOR);
                    // Booleans travel as ints: any nonzero value means true, which matches the 1
                    // or 0 the Proxy writes.
                    setShuffle(paramParcel1.readInt() != 0);
                    paramParcel2.writeNoException();
                    break;
                case TRANSACTION_setRepeatMode:
                    paramParcel1.enforceInterface(DESCRIPTOR);
                    setRepeatMode(paramParcel1.readInt());
                    paramParcel2.writeNoException();
                    break;
                case TRANSACTION_getPreviewMode:
                    paramParcel1.enforceInterface(DESCRIPTOR);
                    // paramInt1 is reused to hold the result. The switch has already matched, so
                    // overwriting the code does not change the branch; getPlayOrder, getDuration
                    // and getPosition do the same.
                    paramInt1 = getPreviewMode();
                    paramParcel2.writeNoException();
                    paramParcel2.writeInt(paramInt1);
                    break;
                case TRANSACTION_getPlayOrder:
                    paramParcel1.enforceInterface(DESCRIPTOR);
                    paramInt1 = getPlayOrder();
                    paramParcel2.writeNoException();
                    paramParcel2.writeInt(paramInt1);
                    break;
                case TRANSACTION_setPosition:
                    paramParcel1.enforceInterface(DESCRIPTOR);
                    // The long is read into a local before the flag, which matches
                    // Proxy.setPosition writing the position first.
                    long millis = paramParcel1.readLong();
                    setPosition(millis, paramParcel1.readInt() != 0);
                    paramParcel2.writeNoException();
                    break;
                case TRANSACTION_setAutoPlay:
                    paramParcel1.enforceInterface(DESCRIPTOR);
                    setAutoPlay(paramParcel1.readInt() != 0);
                    paramParcel2.writeNoException();
                    break;
                case TRANSACTION_setSleepTimer:
                    paramParcel1.enforceInterface(DESCRIPTOR);
                    // The int must be read before the long to match Proxy's write order.
                    int minutes = paramParcel1.readInt();
                    setSleepTimer(minutes, paramParcel1.readLong());
                    paramParcel2.writeNoException();
                    break;
                case TRANSACTION_getDuration:
                    paramParcel1.enforceInterface(DESCRIPTOR);
                    paramInt1 = getDuration();
                    paramParcel2.writeNoException();
                    paramParcel2.writeInt(paramInt1);
                    break;
                case TRANSACTION_playAt:
                    paramParcel1.enforceInterface(DESCRIPTOR);
                    // Java evaluates arguments left to right, so the int index is read before the
                    // long start position, the same order Proxy.playAt writes them.
                    playAt(paramParcel1.readInt(), paramParcel1.readLong());
                    paramParcel2.writeNoException();
                    break;
                case TRANSACTION_removeFromQueue:
                    paramParcel1.enforceInterface(DESCRIPTOR);
                    removeFromQueue(paramParcel1.readInt());
                    paramParcel2.writeNoException();
                    break;
                case TRANSACTION_getPosition:
                    paramParcel1.enforceInterface(DESCRIPTOR);
                    paramInt1 = getPosition();
                    paramParcel2.writeNoException();
                    paramParcel2.writeInt(paramInt1);
                    break;
                case TRANSACTION_isPlaying:
                    paramParcel1.enforceInterface(DESCRIPTOR);
                    // The result goes back as 1 or 0, and Proxy.isPlaying treats any nonzero int
                    // as true.
                    boolean bool2 = isPlaying();
                    paramParcel2.writeNoException();
                    int i = 0;
                    if (bool2) {
                        i = 1;
                    }
                    paramParcel2.writeInt(i);
                    break;
                case TRANSACTION_setQueue:
                    paramParcel1.enforceInterface(DESCRIPTOR);
                    // Arguments are read left to right: first the Song list via Song.CREATOR, then
                    // index, flags and group, which is exactly Proxy.setQueue's write order. As
                    // the last case, it needs no break.
                    setQueue(paramParcel1.createTypedArrayList(Song.CREATOR),
                            paramParcel1.readInt(), paramParcel1.readInt(), paramParcel1.readInt());
                    paramParcel2.writeNoException();
            }
            // A true result tells Binder that the code was handled and that the reply holds its
            // result.
            return bool;
        }

        /** Client-side proxy that forwards calls through the remote binder. */
        static class Proxy implements IMusicService {
            /**
             * The remote binder that every call goes through; asBinder returns it, so the proxy
             * can be passed on as the remote object.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            /**
             * Returns the remote binder rather than the proxy, so code that passes the service
             * along sends the underlying binder.
             */
            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            /**
             * Every Proxy method follows one pattern. It obtains request and reply parcels, writes
             * the token and the arguments, transacts, calls readException and reads any result. It
             * then recycles both parcels in finally, so they go back to the pool even when the
             * call throws.
             */
            @Override
            public List<Song> getSongs()
                    throws RemoteException {
                Parcel localParcel1 = Parcel.obtain();
                Parcel localParcel2 = Parcel.obtain();
                try {
                    // The token has to be the first thing in the request, because the stub's
                    // enforceInterface reads it before any argument.
                    localParcel1.writeInterfaceToken("com.lornelio.music.services.IMusicService");
                    // Flag 0 makes this a two-way call: the calling thread blocks until the
                    // service has filled the reply parcel.
                    this.mRemote.transact(TRANSACTION_getSongs, localParcel1, localParcel2, 0);
                    // readException rethrows an exception that the service side wrote into the
                    // reply. When none was written, it steps past the no-exception marker so the
                    // result is read from the right position.
                    localParcel2.readException();
                    // Rebuilds the songs with Song.CREATOR in the order the stub wrote them. If
                    // the service returned null, the stub wrote a length of -1, and this gives
                    // back null rather than an empty list.
                    List localArrayList = localParcel2.createTypedArrayList(Song.CREATOR);
                    return localArrayList;
                } finally {
                    // Runs on both the success path and the exception path; neither parcel may be
                    // touched after it is recycled.
                    localParcel2.recycle();
                    localParcel1.recycle();
                }
            }

            @Override
            public Song getCurrentSong()
                    throws RemoteException {
                Song localOptionsForSong;
                Parcel localParcel1 = Parcel.obtain();
                Parcel localParcel2 = Parcel.obtain();
                try {
                    localParcel1.writeInterfaceToken("com.lornelio.music.services.IMusicService");
                    this.mRemote.transact(TRANSACTION_getCurrentSong, localParcel1, localParcel2, 0);
                    localParcel2.readException();
                    // A 0 means the service has no current song, so null is returned without
                    // reading further; any other value means a parcelled Song follows.
                    if (localParcel2.readInt() == 0) {
                        localOptionsForSong = null;
                    } else {
                        localOptionsForSong = Song.CREATOR.createFromParcel(localParcel2);
                    }
                    return localOptionsForSong;
                } finally {
                    localParcel2.recycle();
                    localParcel1.recycle();
                }
            }

            /**
             * Sends the mode as a single int after the token, and the stub passes it straight to
             * setPlayMode.
             */
            @Override
            public void setPlayMode(int mode)
                    throws RemoteException {
                Parcel localParcel1 = Parcel.obtain();
                Parcel localParcel2 = Parcel.obtain();
                try {
                    localParcel1.writeInterfaceToken(DESCRIPTOR);
                    localParcel1.writeInt(mode);
                    this.mRemote.transact(TRANSACTION_setPlayMode, localParcel1, localParcel2, 0);
                    localParcel2.readException();
                } finally {
                    localParcel2.recycle();
                    localParcel1.recycle();
                }
            }

            /**
             * pause, play, stop, playPrevious and playNext carry no arguments: only the token is
             * sent, and the reply holds nothing but the exception marker.
             */
            @Override
            public void pause() throws RemoteException {
                Parcel localParcel1 = Parcel.obtain();
                Parcel localParcel2 = Parcel.obtain();
                try {
                    localParcel1.writeInterfaceToken("com.lornelio.music.services.IMusicService");
                    this.mRemote.transact(TRANSACTION_pause, localParcel1, localParcel2, 0);
                    localParcel2.readException();
                } finally {
                    localParcel2.recycle();
                    localParcel1.recycle();
                }
            }

            @Override
            public void play() throws RemoteException {
                Parcel localParcel1 = Parcel.obtain();
                Parcel localParcel2 = Parcel.obtain();
                try {
                    localParcel1.writeInterfaceToken("com.lornelio.music.services.IMusicService");
                    this.mRemote.transact(TRANSACTION_play, localParcel1, localParcel2, 0);
                    localParcel2.readException();
                } finally {
                    localParcel2.recycle();
                    localParcel1.recycle();
                }
            }

            @Override
            public void stop() throws RemoteException {
                Parcel localParcel1 = Parcel.obtain();
                Parcel localParcel2 = Parcel.obtain();
                try {
                    localParcel1.writeInterfaceToken("com.lornelio.music.services.IMusicService");
                    this.mRemote.transact(TRANSACTION_stop, localParcel1, localParcel2, 0);
                    localParcel2.readException();
                } finally {
                    localParcel2.recycle();
                    localParcel1.recycle();
                }
            }

            @Override
            public void playPrevious() throws RemoteException {
                Parcel localParcel1 = Parcel.obtain();
                Parcel localParcel2 = Parcel.obtain();
                try {
                    localParcel1.writeInterfaceToken("com.lornelio.music.services.IMusicService");
                    this.mRemote.transact(TRANSACTION_playPrevious, localParcel1, localParcel2, 0);
                    localParcel2.readException();
                } finally {
                    localParcel2.recycle();
                    localParcel1.recycle();
                }
            }

            @Override
            public void playNext() throws RemoteException {
                Parcel localParcel1 = Parcel.obtain();
                Parcel localParcel2 = Parcel.obtain();
                try {
                    localParcel1.writeInterfaceToken("com.lornelio.music.services.IMusicService");
                    this.mRemote.transact(TRANSACTION_playNext, localParcel1, localParcel2, 0);
                    localParcel2.readException();
                } finally {
                    localParcel2.recycle();
                    localParcel1.recycle();
                }
            }

            /**
             * The flag is encoded as 1 for true and 0 for false, and is written after the token
             * because the stub reads it after enforceInterface.
             */
            @Override
            public void setShuffle(boolean mode) throws RemoteException {
                int i = 0;
                Parcel localParcel1 = Parcel.obtain();
                Parcel localParcel2 = Parcel.obtain();
                try {
                    localParcel1.writeInterfaceToken("com.lornelio.music.services.IMusicService");
                    if (mode) {
                        i = 1;
                    }
                    localParcel1.writeInt(i);
                    this.mRemote.transact(TRANSACTION_setShuffle, localParcel1, localParcel2, 0);
                    localParcel2.readException();
                } finally {
                    localParcel2.recycle();
                    localParcel1.recycle();
                }
            }

            @Override
            public void setRepeatMode(int mode) throws RemoteException {
                Parcel localParcel1 = Parcel.obtain();
                Parcel localParcel2 = Parcel.obtain();
                try {
                    localParcel1.writeInterfaceToken("com.lornelio.music.services.IMusicService");
                    localParcel1.writeInt(mode);
                    this.mRemote.transact(TRANSACTION_setRepeatMode, localParcel1, localParcel2, 0);
                    localParcel2.readException();
                } finally {
                    localParcel2.recycle();
                    localParcel1.recycle();
                }
            }

            /**
             * getPreviewMode and getPlayOrder differ only in their transaction code, so both go
             * through readInt.
             */
            @Override
            public int getPreviewMode() throws RemoteException {
                return readInt(TRANSACTION_getPreviewMode);
            }

            @Override
            public int getPlayOrder() throws RemoteException {
                return readInt(TRANSACTION_getPlayOrder);
            }

            /**
             * Sends a call with no arguments under the given code and returns the single int that
             * the stub writes after writeNoException. It fits only codes whose stub case replies
             * in exactly that shape, such as these two.
             */
            private int readInt(int code) throws RemoteException {
                Parcel localParcel1 = Parcel.obtain();
                Parcel localParcel2 = Parcel.obtain();
                try {
                    localParcel1.writeInterfaceToken("com.lornelio.music.services.IMusicService");
                    this.mRemote.transact(code, localParcel1, localParcel2, 0);
                    localParcel2.readException();
                    // The int directly follows the exception marker that readException has already
                    // consumed.
                    return localParcel2.readInt();
                } finally {
                    localParcel2.recycle();
                    localParcel1.recycle();
                }
            }

            /**
             * Writes the long position first and then the keep-playing flag as 1 or 0; the stub
             * reads them in that order.
             */
            @Override
            public void setPosition(long millis, boolean keepPlaying) throws RemoteException {
                Parcel localParcel1 = Parcel.obtain();
                Parcel localParcel2 = Parcel.obtain();
                try {
                    localParcel1.writeInterfaceToken("com.lornelio.music.services.IMusicService");
                    localParcel1.writeLong(millis);
                    localParcel1.writeInt(keepPlaying ? 1 : 0);
                    this.mRemote.transact(TRANSACTION_setPosition, localParcel1, localParcel2, 0);
                    localParcel2.readException();
                } finally {
                    localParcel2.recycle();
                    localParcel1.recycle();
                }
            }

            /**
             * autoPlay is sent as 1 or 0, and the stub maps any nonzero value back to true.
             */
            @Override
            public void setAutoPlay(boolean autoPlay) throws RemoteException {
                Parcel localParcel1 = Parcel.obtain();
                Parcel localParcel2 = Parcel.obtain();
                try {
                    localParcel1.writeInterfaceToken("com.lornelio.music.services.IMusicService");
                    localParcel1.writeInt(autoPlay ? 1 : 0);
                    this.mRemote.transact(TRANSACTION_setAutoPlay, localParcel1, localParcel2, 0);
                    localParcel2.readException();
                } finally {
                    localParcel2.recycle();
                    localParcel1.recycle();
                }
            }

            @Override
            public void setSleepTimer(int minutes, long startingTimestamp) throws RemoteException {
                Parcel localParcel1 = Parcel.obtain();
                Parcel localParcel2 = Parcel.obtain();
                try {
                    localParcel1.writeInterfaceToken("com.lornelio.music.services.IMusicService");
                    // Int then long; the stub reads in this order.
                    localParcel1.writeInt(minutes);
                    localParcel1.writeLong(startingTimestamp);
                    this.mRemote.transact(TRANSACTION_setSleepTimer, localParcel1, localParcel2, 0);
                    localParcel2.readException();
                } finally {
                    localParcel2.recycle();
                    localParcel1.recycle();
                }
            }

            /**
             * Returns the int that the stub's getDuration case writes, with no conversion on this
             * side. A RemoteException from transact or readException propagates after the parcels
             * are recycled.
             */
            @Override
            public int getDuration() throws RemoteException {
                Parcel localParcel1 = Parcel.obtain();
                Parcel localParcel2 = Parcel.obtain();
                try {
                    localParcel1.writeInterfaceToken("com.lornelio.music.services.IMusicService");
                    this.mRemote.transact(TRANSACTION_getDuration, localParcel1, localParcel2, 0);
                    localParcel2.readException();
                    int mills = localParcel2.readInt();
                    return mills;
                } finally {
                    localParcel2.recycle();
                    localParcel1.recycle();
                }
            }

            /**
             * index is written before startMills. Parcel does not tag raw ints and longs with
             * their types, so swapping these two writes would make the stub read wrong values
             * rather than fail.
             */
            @Override
            public void playAt(int index, long startMills) throws RemoteException {
                Parcel localParcel1 = Parcel.obtain();
                Parcel localParcel2 = Parcel.obtain();
                try {
                    localParcel1.writeInterfaceToken("com.lornelio.music.services.IMusicService");
                    localParcel1.writeInt(index);
                    localParcel1.writeLong(startMills);
                    this.mRemote.transact(TRANSACTION_playAt, localParcel1, localParcel2, 0);
                    localParcel2.readException();
                } finally {
                    localParcel2.recycle();
                    localParcel1.recycle();
                }
            }

            @Override
            public void removeFromQueue(int index) throws RemoteException {
                Parcel localParcel1 = Parcel.obtain();
                Parcel localParcel2 = Parcel.obtain();
                try {
                    localParcel1.writeInterfaceToken("com.lornelio.music.services.IMusicService");
                    localParcel1.writeInt(index);
                    this.mRemote.transact(TRANSACTION_removeFromQueue, localParcel1, localParcel2, 0);
                    localParcel2.readException();
                } finally {
                    localParcel2.recycle();
                    localParcel1.recycle();
                }
            }

            /**
             * Mirrors getDuration: the only result is the int the stub writes after the exception
             * marker.
             */
            @Override
            public int getPosition() throws RemoteException {
                Parcel localParcel1 = Parcel.obtain();
                Parcel localParcel2 = Parcel.obtain();
                try {
                    localParcel1.writeInterfaceToken(DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_getPosition, localParcel1, localParcel2, 0);
                    localParcel2.readException();
                    int mills = localParcel2.readInt();
                    return mills;
                } finally {
                    localParcel2.recycle();
                    localParcel1.recycle();
                }
            }

            /**
             * Starts false and becomes true only when the reply int is nonzero, which mirrors the
             * stub's 1 or 0 encoding.
             */
            @Override
            public boolean isPlaying() throws RemoteException {
                boolean bool = false;
                Parcel localParcel1 = Parcel.obtain();
                Parcel localParcel2 = Parcel.obtain();
                try {
                    localParcel1.writeInterfaceToken("com.lornelio.music.services.IMusicService");
                    this.mRemote.transact(TRANSACTION_isPlaying, localParcel1, localParcel2, 0);
                    localParcel2.readException();
                    if (localParcel2.readInt() != 0) {
                        bool = true;
                    }
                    return bool;
                } finally {
                    localParcel2.recycle();
                    localParcel1.recycle();
                }
            }

            /**
             * The list goes first, written with writeTypedList as its size followed by each Song,
             * and then index, flags and group follow as three ints. The stub reads the same
             * sequence, so adding a parameter means changing both sides in the same position.
             */
            @Override
            public void setQueue(List<Song> songs, int index, int flags, int group) throws RemoteException {
                Parcel localParcel1 = Parcel.obtain();
                Parcel localParcel2 = Parcel.obtain();
                try {
                    localParcel1.writeInterfaceToken("com.lornelio.music.services.IMusicService");
                    localParcel1.writeTypedList(songs);
                    localParcel1.writeInt(index);
                    localParcel1.writeInt(flags);
                    localParcel1.writeInt(group);
                    // The reply carries no result, only the exception marker checked by
                    // readException.
                    this.mRemote.transact(TRANSACTION_setQueue, localParcel1, localParcel2, 0);
                    localParcel2.readException();
                } finally {
                    localParcel2.recycle();
                    localParcel1.recycle();
                }
            }
        }
    }
}
