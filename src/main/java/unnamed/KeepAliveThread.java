/*
 * Background loop that sends a keep-alive frame, then sleeps MidletMain.keepAliveDelay seconds,
 * for as long as the session passed to the constructor has a connection. The loop condition reads
 * this session, but each send uses the shared MidletMain.session's connection and sequence
 * counter. Failed writes are logged and interrupted sleeps are printed, and the loop carries on in
 * both cases.
 */
package unnamed;

import com.mirorix.mandarin.main.Log;
import com.mirorix.mandarin.main.MidletMain;

import java.io.IOException;

final class KeepAliveThread extends Thread {
    KeepAliveThread(IcqSession session){
        this.session=session;
    }

    private final IcqSession session;

    public final void run(){
        // Rechecked on each pass, so the thread ends once the connection field becomes null.
        while(session.connection!=null){
            try{
                MessageFrame keepAliveFrame=new MessageFrame(5, MidletMain.session.getSequence(), 0);
                try{
                    SocketClient socket=MidletMain.session.connection;
                    // The shared connection can be null while this thread's session still holds
                    // one; throwing sends that case to the log path below.
                    if(socket==null){
                        throw new IOException();
                    }
                    socket.write(keepAliveFrame.data);
                    socket.output.flush();
                    HexDump.dump(System.out, keepAliveFrame.data, "<< FLAP: ");
                }
                catch (IOException e){
                    Log.printError("Couldn't send keep alive FLAP", true);
                }
                // Seconds are converted to milliseconds. This sleep also runs after a failed send,
                // so retries keep the same spacing.
                sleep(MidletMain.keepAliveDelay*1000);
            }
            catch (InterruptedException e){
                e.printStackTrace();
            }
        }
    }

}
