package sygr.pots.app.service.common.engine;

import java.util.ArrayDeque;

public class MemoryQueue<T> {
	
	// it is growing from the left, it is intentionally named as q
	private volatile ArrayDeque<T> q = new ArrayDeque<T>();
	
	public MemoryQueue() {
		
	}
	
	public void push(T t) {
		if(q == null)
			return;
		if(t == null)
			return;
		
		synchronized(this) {
			// in case interruption is done at one time of the call, the master object will be inactive and all queues will be null
			// even so this may need some time after NullPointerException is captured, and at that time the queue can be filled, so it is better to exit
			try {
				q.addFirst(t);
			}
			catch(NullPointerException e) {
				return;
			}
		}
	}
	
	public void pushExpress(T t) {
		// often not at the front, but at the rear end, use sparingly
		// this can little bit disturb the sync queue of sygr
		
		if(q == null)
			return;
		if(t == null)
			return;
		
		synchronized(this) {
			// in case interruption is done at one time of the call, the master object will be inactive and all queues will be null
			// even so this may need some time after NullPointerException is captured, and at that time the queue can be filled, so it is better to exit
			try {
				q.addLast(t);
			}
			catch(NullPointerException e) {
				return;
			}
		}
	}

	public T pullOldestAndLock() {
		// prevent null pointer exception
		if(q == null)
			return null;
		
		// unsynchronized, when we approach this, it must not be null
		if(q.size() == 0)
			// empty
			return null;

		// synchronized return next
		Object o;

		synchronized(this) {
			o = q.pollLast();
		}
			
		return (T) o;	// returns null if the queue is empty
	}
	
	public int size() {
		if(q == null)
			return 0;
		
		return q.size();
	}
	
	public void delete(T t) {
		if(t == null)
			return;
	}
	
	public void clear() {
		q.clear();
	}
	
}
