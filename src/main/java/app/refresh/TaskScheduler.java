/*
 * Schedules delayed runnables on an Android Handler and keeps each pending task in a doubly linked
 * list behind a sentinel head, so the task can be found and cancelled later. schedule links a node
 * right after the head and posts that node's WeakTask. When the WeakTask fires, it unlinks its
 * node and runs the task. cancel walks the list for a node holding the same task reference,
 * unlinks it and removes its posted callback. All nodes share one ReentrantLock guarding the
 * links.
 */
package app.refresh;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class TaskScheduler{
    public final HandlerMessage handler;

    public final  TaskNode head;

    public ReentrantLock lock=new ReentrantLock();

    // Holds the task and its node weakly; unlinks the node before running the task.
    public static final class WeakTask implements Runnable{
        public final WeakReference<Runnable> taskRef;
        public final WeakReference<TaskNode> nodeRef;
        public WeakTask(WeakReference<Runnable> task, WeakReference<TaskNode> node) {
            taskRef = task;nodeRef=node;
        }
        @Override public final void run() {
            Runnable task=taskRef.get();TaskNode node=nodeRef.get();
            // If either referent has been collected that step is skipped, so a collected task
            // simply never runs.
            if(node!=null)node.detach();
            if(task!=null)task.run();
        }
    }
    public static final class TaskNode {
        public TaskNode next;
        public TaskNode prev;
        public final Runnable task;
        public Lock lock;
        public final WeakTask handle;
        public TaskNode(ReentrantLock lock,Runnable runnable) {
            task=runnable;this.lock=lock;
            // The handle refers to its node only weakly, so the posted callback alone does not
            // keep the node reachable; the list links from the head do.
            handle=new WeakTask(new WeakReference<>(runnable),new WeakReference<>(this));
        }
        /**
         * On a node that is already detached both links are null, so nothing changes and the
         * handle is still returned.
         */
        public final WeakTask detach() {
            lock.lock();
            try{
                if(prev!=null)prev.next=next;
                if(next!=null)next.prev=prev;
                prev=next=null;
            }finally {
                lock.unlock();
            }
            return handle;
        }
    }
    /**
     * Incoming messages are ignored; only the posted runnables do any work.
     */
    public static final class HandlerMessage extends Handler {
        @Override public final void handleMessage(Message msg) {
        }
    }

    public final void schedule(Runnable task, long delay){
        if(task==null)throw new NullPointerException("Runnable can't be null");
        TaskNode node=new TaskNode(lock,task);
        TaskNode h=head;
        h.lock.lock();
        try {
            TaskNode n = h.next;//attach right after the head

            if (n != null) n.prev = node;
            node.next = n;
            h.next = node;
            node.prev = h;
        }finally {
            h.lock.unlock();
        }
        handler.postDelayed(node.handle,delay);
    }

    public final void cancel(Runnable task){
        TaskNode h=head;
        WeakTask rs=null;
        h.lock.lock();
        try{
            TaskNode n = h.next;
            while(n!=null){
                if(n.task==task){
                    // detach takes the same lock again while this method holds it, which works
                    // only because the lock is reentrant.
                    rs=n.detach();
                    break;
                }
                n=n.next;
            }
        }finally {
            h.lock.unlock();
        }
        if(rs!=null) {
            handler.removeCallbacks(rs);
        }
    }

    public TaskScheduler(){
        // The head is a sentinel with a null task; it is never posted and never matched by cancel.
        head=new TaskNode(lock,null);
        // A Handler built without a Looper binds to the calling thread's looper, so the scheduler
        // must be constructed on a thread that has one.
        handler=new HandlerMessage();
    }
}
