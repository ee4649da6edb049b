package unnamed;

import com.mirorix.mandarin.main.Log;
import com.mirorix.mandarin.main.MidletMain;

import java.io.IOException;

final class KeepAliveThread extends Thread {
    KeepAliveThread(Session session){
        this.session=session;
    }

    private final Session session;

    public final void run(){
        while(session.socket!=null){
            try{
                MessageFrame keepAliveFrame=new MessageFrame(5, MidletMain.session.nextSeq(), 0);
                try{
                    NetConnection socket=MidletMain.session.socket;
                    if(socket==null){
                        throw new IOException();
                    }
                    socket.write(keepAliveFrame.data);
                    socket.outputStream.flush();
                    HexDump.dump(System.out, keepAliveFrame.data, "<< FLAP: ");
                }
                catch (IOException e){
                    Log.write("Couldn't send keep alive FLAP", true);
                }
                sleep(MidletMain.keepAliveDelay*1000);
            }
            catch (InterruptedException e){
                e.printStackTrace();
            }
        }
    }

}
