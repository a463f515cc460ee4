/*
 * Coordinates one camera's connection lifecycle. It picks a transport service (camera II, LAN or
 * relay) from the config, starts it with a task type and routes replay to a cloud storage download
 * when that is supported. All service and cloud storage events first pass through the internal
 * callbacks, which can react themselves (LAN-to-relay fallback, pending config notice, plugin
 * replies) before forwarding to the app callback held in the config. State shared across calls is
 * the active service, the cloud replay flag and a one-shot config callback. Channel selection
 * requests run on a single worker thread.
 */
package com.melsatra.client.service.camera;

import com.melsatra.client.packet.camera.cmd.ENvMediaQuality;
import com.melsatra.client.packet.camera.cmd.params.plugin.ENvCameraPluginType;
import com.melsatra.client.packet.camera.cmd.params.plugin.NvCameraPluginInfo;
import com.melsatra.client.packet.camera.cmd.req.NvCameraCMDSelectChannelReqV2;
import com.melsatra.client.packet.camera.data.NvCameraMediaFrame;
import com.melsatra.client.service.camera.control.INvCameraControlServiceCallback;
import com.melsatra.client.service.camera.enums.ENvCameraConnectionType;
import com.melsatra.client.service.camera.enums.ENvCameraTaskType;
import com.melsatra.client.service.camera.enums.ENvConnectionMediaType;
import com.melsatra.client.service.camera.event.NvCameraServiceEvent;
import com.melsatra.client.service.camera.event.NvCameraServicePluginEvent;
import com.melsatra.client.service.camera.utils.NvCameraMediaFrameCounter;
import com.melsatra.client.service.camera.utils.NvCameraRequestMaker;
import com.melsatra.client.service.cloudstorage.ENvCloudStorageError;
import com.melsatra.client.service.cloudstorage.INvCloudStorageControlCallback;
import com.melsatra.client.service.cloudstorage.INvCloudStorageController;
import com.melsatra.client.utils.CallbackManager;
import com.melsatra.client.utils.Throwables;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * process all event from all service and decide how to response them
 */
public class NvCameraServiceCenter {
    private static final Logger LOG = LoggerFactory.getLogger(NvCameraServiceCenter.class.getSimpleName());

	// for performance evaluation

	private final NvCameraMediaFrameCounter audioCounter = new NvCameraMediaFrameCounter(30);
	/**
	 * Counters are advanced only after a frame has been handed to the app callback, and are used
	 * solely to decide when frame counts are logged.
	 */
	private final NvCameraMediaFrameCounter videoCounter = new NvCameraMediaFrameCounter(100);

    /**
     * Shared with every service created here; replay and select-channel write start/end times,
     * task and media type into it, and start/stop toggle its running flag.
     */
    private NvCameraServiceConfig               config;
    /**
     * Null when idle, after stop, while replaying from cloud storage, or when no transport is
     * supported; replaced by start, playDoorBell and the relay switch.
     */
    private NvCameraServiceTpl                  activeService;
    private INvCloudStorageController           cloudStorage;
    /**
     * Set to true only by the cloud storage start callback and cleared by
     * stopCloudStorageController; getInfo and selectChannel read it.
     */
    private boolean                             isCloudStorageReplay = false;
    /**
     * One-shot: cleared as soon as onCameraServiceConfigReady has been called, either directly in
     * config or on login success.
     */
    private INvCameraServiceConfigCallback		configCallback;

    /**
     * One thread, so select-channel requests run one at a time in submission order and never block
     * the caller.
     */
    private final ExecutorService controlService;

    /**
     * Holds plugin read callbacks keyed by plugin type name until a matching plugin reply or a
     * timeout arrives.
     */
    private CallbackManager<INvCameraControlServiceCallback, ENvCameraPluginType, String, NvCameraPluginInfo> callbackManager;

    public NvCameraServiceCenter(NvCameraServiceConfig config) {
        this.config = config;
		controlService = Executors.newFixedThreadPool(1);
		callbackManager = new CallbackManager<>(Arrays.asList(ENvCameraPluginType.values()),
				new CallbackManager.Matcher<INvCameraControlServiceCallback, String, NvCameraPluginInfo>() {
					@Override
					public boolean match(String type, NvCameraPluginInfo info) {
						// A reply matches a registration when its plugin type name equals the
						// registered key; a null info or null type never matches.
						return info != null && info.type != null && info.type.name().equals(type);
					}

					@Override
					public void doIfMatch(INvCameraControlServiceCallback callback, NvCameraPluginInfo info) {
						if (callback != null) {
							callback.onCameraPluginAvailable(info);
						}
					}

					@Override
					public void doOnTimeout(INvCameraControlServiceCallback callback, String type) {
						LOG.warn("timeout: {}", type);
						if (callback != null) {
							// On timeout the caller receives null instead of plugin info, so
							// callbacks must handle a null argument.
							callback.onCameraPluginAvailable(null);
						}
					}
				});
    }

    /**
     * Builds a multi-line diagnostic string; without a service it only distinguishes cloud replay
     * from idle.
     */
    public String getInfo() {
        if (activeService == null) {
            if (isCloudStorageReplay) {
                return "playing with 7x24H";
            } else {
                return "no active service";
            }
        }

        StringBuilder infoBuilder = new StringBuilder();
        infoBuilder.append("service: st:").append(activeService.getStatus()).append("\n");
        infoBuilder.append("reachable:").append(config.getReachable()).append("\n");
        infoBuilder.append("p2p:").append(config.getP2PServer()).append("\n");
        infoBuilder.append("relay:").append(config.getRelayServer()).append("\n");
        // "N" stays when there is no ticket manager; if serialising fails, the stack trace is
        // shown in its place.
        String ticket = "N";
        if (config.getTicketManager() != null) {
            try {
                ticket = config.getTicketManager().writeToTarget().toString();
            } catch (JSONException e) {
                ticket = Throwables.getStackTraceAsString(e);
                LOG.error("err:{}", ticket);
            }
        }
        infoBuilder.append("ticket:").append(ticket).append("\n");
        return infoBuilder.toString();
    }

    public void setServiceCallback(INvCameraServiceCallback serviceCallback) {
        this.config.withServiceCallback(serviceCallback);
    }

    public boolean isConnected() {
    	return activeService != null && activeService.isStarted();
    }

    public boolean isNotConnected() {
    	return activeService == null || !activeService.isStarted();
    }

	/**
	 * Looser than isNotConnected: a service that is still starting counts as prepared, so channel
	 * selection is not rejected during startup.
	 */
	boolean isNotPrepared() {
		return activeService == null || !activeService.isStartingOrStarted();
	}

    /**
     * The controller reports progress and errors to cloudStorageCallback and its service events to
     * internalServiceCallback, so they follow the same handling and forwarding path as camera
     * events.
     */
    public void setupCloudStorageController(INvCloudStorageController cloudStorage) {
        if(cloudStorage != null) {
            cloudStorage.setCallback(cloudStorageCallback, internalServiceCallback);
        }
        this.cloudStorage = cloudStorage;
        LOG.error("cloud storage service:{}", cloudStorage == null ? "N" : "Y");
    }

    boolean isCloudStoragePlaybackSupported() {
        return cloudStorage != null && cloudStorage.isSupported();
    }

    public boolean hasCloudStorageController() {
        return cloudStorage != null;
    }

    public void live() {
        start(ENvCameraTaskType.LIVE);
    }

    /**
     * Times are stored in config first because the cloud storage download and the REPLAY service
     * both read them from there.
     */
    public void replay(long startTime, long endTime) {
        config.withStartTime(startTime).withEndTime(endTime);
        if (isCloudStoragePlaybackSupported()) {
            changeConnectionType(ENvCameraConnectionType.AWS_S3);
        } else {
            start(ENvCameraTaskType.REPLAY);
        }
    }

	/**
	 * If the service is already started the callback fires at once; if it is still starting, the
	 * callback waits in the field until CAMERA_LOGIN_SUCCESS; with no service a CONFIG task is
	 * started.
	 */
	public void config(final INvCameraServiceConfigCallback configCallback) {
		if (configCallback == null) throw new IllegalArgumentException("Failed to config without callback");
		this.configCallback = configCallback;

		if(activeService!=null) {
			if(activeService.isStarted()) {	// is ready for process
                // Cleared before invoking so a later login success cannot fire it a second time.
                this.configCallback = null;
                configCallback.onCameraServiceConfigReady();
            } else {
                // still starting: the config callback is notified on login success
                activeService.isStartingOrStarted();
            }
		} else {
			start(ENvCameraTaskType.CONFIG);
		}
	}

	public void playDoorBell() {
		if (!config.supportDoorBell()) {
			throw new IllegalStateException("Cannot control door bell without the ability!");
		}
		// playDoorBell stops the current service but not cloud storage, so the cloud storage state
		// is left as is.
		stop(false);
		// Running flag is set before the service starts, as start() does.
		config.setRunning(true);
		activeService = new NvCameraDoorBellService(config);
		activeService.setCallback(internalServiceCallback);
		activeService.start(ENvCameraTaskType.DOORBELL_CALL);
	}

	/**
	 * With no active service this only logs; with a non-doorbell service it throws, so it must
	 * follow playDoorBell.
	 */
	public void answerDoorBell(ENvConnectionMediaType connectionMediaType) {
		if (!config.supportDoorBell()) {
			throw new IllegalStateException("Cannot control door bell without the ability!");
		} else if (activeService == null) {
			LOG.error("no activeService!");
		} else if (!(activeService instanceof NvCameraDoorBellService)) {
			final String err = String.format("Answer is not permitted when not playing door bell: %s", config.getConnectionType());
			LOG.error(err);
			throw new IllegalStateException(err);
		} else {
			((NvCameraDoorBellService)activeService).answer(config, connectionMediaType);
		}
	}

	public void hangUpDoorBell(String msg) {
		if (!config.supportDoorBell()) {
			throw new IllegalStateException("Cannot control door bell without the ability!");
		} else if (activeService == null) {
			LOG.error("no activeService!");
		} else if (!(activeService instanceof NvCameraDoorBellService)) {
			final String err = String.format("Hangup is not permitted when not playing door bell: %s, msg: %s", config.getConnectionType(), msg);
			LOG.error(err);
			throw new IllegalStateException(err);
		} else {
			((NvCameraDoorBellService)activeService).hangUp(config, msg);
		}
	}

	private void start(ENvCameraTaskType taskType) {
		start(taskType, true);
	}
    /**
     * Transport priority is camera II, then P2P (LAN), then relay. With none available,
     * CAMERA_DISCONNECTED is raised through the internal callback and reaches the app callback.
     */
    private void start(ENvCameraTaskType taskType, boolean stop) {
        if (stop) {
            stop();
        }

        if (config.isCameraII()) {
            activeService = new NvCameraIIService(config);
        } else if (config.supportP2P()) {
            activeService = new NvCameraLANService(config);
        } else if (config.supportRelay()) {
            activeService = new NvCameraRelayService(config);
        } else {
            activeService = null;
        }

		if (activeService != null) {
            config.setRunning(true);
            activeService.setCallback(internalServiceCallback);
            activeService.start(taskType);
		} else {
			LOG.warn("device({}) seems to be offline! online:{}, reachable:{}", config.getSerialNumber(), config.isOnline(), config.getReachable());
			notifyInternalEventTriggered(ENvCameraServiceEventType.CAMERA_DISCONNECTED);
		}
	}

	/**
	 * Returns false without a started service. info and its param must be non-null, since both are
	 * dereferenced for logging before any check.
	 */
	public boolean writePluginInfo(final NvCameraPluginInfo info) throws Exception {
		if (isNotConnected()) {
			LOG.debug("skip set pluginInfo({}, {}) when not connected!", info.type, info.param.writeToJSON().toString());
			return false;
		} else {
			LOG.info("try set plugin: {}, {}", info.type, info.param.writeToJSON().toString());
		}

		return activeService.writePluginInfo(info);
	}

	/**
	 * When not connected it returns silently and the callback is never invoked. Otherwise the
	 * callback is registered before the request is sent, so the reply's CAMERA_PLUGIN_AVAILABLE
	 * event always finds it.
	 */
	public void readPluginInfo(final ENvCameraPluginType type, final INvCameraControlServiceCallback callback) throws Exception {
		if (isNotConnected()) {
			LOG.warn("skip set pluginInfo({}) when not connected!", type);
		} else if (type == null || callback == null) {
			throw new IllegalArgumentException(String.format("register control callback with invalid args: type:%s, callback:%s",
					type == null ? "N" : "Y", callback == null ? "N" : "Y"));
		} else {
			callbackManager.register(callback, type.name(), type);
			activeService.readPluginInfo(type);
		}
	}

    /**
     * Frames are dropped without notice unless the service is fully started.
     */
    public void sendMediaFrame(final NvCameraMediaFrame mediaFrame) throws Exception {
        if (isNotConnected()) {
            return;
        }

        activeService.sendMediaFrame(mediaFrame);
    }

    public void stop() {
	    stop(true);
    }

    /**
     * The field is nulled and the old service silenced before stopping it, so its shutdown events
     * are not forwarded and no later call reaches it.
     */
    private void stop(final boolean stopCloudStorage) {
	    config.setRunning(false);
	    final INvCameraService service = activeService;
	    activeService = null;
		if (service == null) {
			LOG.warn("service null!");
		} else {
			service.setSilent(true);    // silence the service before stopping it
			service.stop();
		}

		if (stopCloudStorage) {
			stopCloudStorageController();
		}
    }

	/**
	 * Shortcut for live audio-video at the given quality, using the live play times that config
	 * computes.
	 */
	public void selectChannel(final ENvMediaQuality quality) {
		ENvCameraTaskType taskType = ENvCameraTaskType.LIVE;
		ENvConnectionMediaType mediaType = ENvConnectionMediaType.AUDIO_VIDEO;
		config.withLivePlayTime();
		selectChannel(taskType, mediaType, quality, config.getStartTime(), config.getEndTime());
	}

	/**
	 * REPLAY with cloud storage support goes to a cloud download; LIVE while a cloud replay is
	 * running restarts the live service; anything else is sent over the current service. For
	 * example, REPLAY without cloud support falls to the last branch and asks the camera itself
	 * for the given time range.
	 */
	public void selectChannel(final ENvCameraTaskType taskType, final ENvConnectionMediaType mediaType, final ENvMediaQuality quality, final long startTime, final long endTime) {
		final boolean playing7x24H = isCloudStoragePlaybackSupported();
		final boolean replaying7x24H = isCloudStorageReplay;

		LOG.info("select-channel: task: {}, 7x24h-supported:{}, 7x24h-playing:{}", taskType, playing7x24H, replaying7x24H);
		if (ENvCameraTaskType.REPLAY == taskType && playing7x24H) {
			LOG.info("select-channel: change task to AWS_S3 (7x24h)");
			config.withStartTime(startTime).withEndTime(endTime);
			changeConnectionType(ENvCameraConnectionType.AWS_S3);
		} else if (ENvCameraTaskType.LIVE == taskType && replaying7x24H) {
			LOG.info("select-channel: change task to live");
			changeConnectionType(ENvCameraConnectionType.ANY);
		} else {
			// Reports IDLE when there is no service; a CAMERA_CONNECTION_FAILED event (connection
			// type NONE) is raised for any status except STARTING, then the request is dropped.
			if (isNotPrepared()) {
				final ENvCameraServiceStatus status = (activeService == null ? ENvCameraServiceStatus.IDLE : activeService.getStatus());
				LOG.warn("skip set quality({}) when not connected, st:{}!", quality, status);

				if (status != ENvCameraServiceStatus.STARTING) {
					notifyInternalEventTriggered(ENvCameraServiceEventType.CAMERA_CONNECTION_FAILED);
				}
				return;
			}

			// Config is updated on the worker thread just before the request is built from it, so
			// config changes follow submission order. Exceptions are logged so the worker thread
			// stays usable.
			controlService.submit(new Runnable() {
				@Override
				public void run() {
					try {
		    	        config.withStartTime(startTime).withEndTime(endTime).withTaskType(taskType).withMediaType(mediaType);
			            final NvCameraCMDSelectChannelReqV2 req = NvCameraRequestMaker.makeSelectChannel(config, taskType, mediaType, quality);

                        LOG.info("select-channel: time:{}~{}, task:{}, media:{}, quality:{}", config.getStartTime(), config.getEndTime(), taskType, mediaType, quality);
                        // Camera II services use their own select-channel call; other services
                        // take the request as raw command units.
                        if (activeService instanceof NvCameraIIService) {
                            ((NvCameraIIService)activeService).selectChannel(req);
                        } else {
                            activeService.sendCommandUnits(req);
                        }
					} catch (Exception e) {
						LOG.error("select-channel: err:{}", Throwables.getStackTraceAsString(e));
					}
				}
			});
		}
	}

    /**
     * Depends on the task type in config, which selectChannel updates asynchronously on the worker
     * thread.
     */
    public boolean isNotInLiveMode() {
		return activeService == null || config.getTaskType() != ENvCameraTaskType.LIVE;
    }

    /**
     * The replay flag is cleared even when no controller is set.
     */
    private void stopCloudStorageController() {
        if (cloudStorage != null) {
            cloudStorage.cancel();
        }
        isCloudStorageReplay = false;
    }

	/**
	 * The current service is silenced first so it cannot forward events during the switch. AWS_S3
	 * requires a controller; its callers reach it only after isCloudStoragePlaybackSupported
	 * returned true.
	 */
	private void changeConnectionType(final ENvCameraConnectionType type) {
		LOG.info("onCameraServiceEvent: switch connection: {} -> {}", config.getConnectionType(), type);
		if (activeService != null) {
			activeService.setSilent(true);
		}
		switch (type) {
			case AWS_S3:
				// stop() also cancels any running cloud download and clears the replay flag;
				// onCloudStorageRequestStart sets the flag again for the new download.
				stop();
				cloudStorage.download(config.getStartTime(), config.getEndTime());
				break;
			case ANY:
				// start() stops everything, including cloud storage, before opening a live
				// service.
				start(ENvCameraTaskType.LIVE);
				break;
            case TCP_TRAN:
                {
                    // The task type comes from config so the relay service resumes what the LAN
                    // service was doing, e.g. REPLAY. If relay isn't supported nothing is
                    // restarted.
                    final ENvCameraTaskType taskType = config.getTaskType();
                    final boolean supportRelay = config.supportRelay();
                    LOG.info("switch camera service: conn:{}, task:{}, relay:{}", type, taskType, supportRelay);
                    if (supportRelay) {
					    stop();
	                    config.setRunning(true);
	                    activeService = new NvCameraRelayService(config);
	                    activeService.setCallback(internalServiceCallback);
	                    activeService.start(taskType);
                    }
                }
                break;
            default:
                break;
		}
	}

    //--------------------------------------------- Internal Callbacks -----------------------------------------------

    private final INvCameraServiceCallback internalServiceCallback = new INvCameraServiceCallback() {
        @Override
        public void onCameraServiceEvent(NvCameraServiceEvent event) {
            // Every event from the services, the cloud storage controller and internal
            // notifications passes here before the app callback sees it.
            final ENvCameraServiceEventType type = event.getType();
            final ENvCameraConnectionType connType = event.getConnectionType();
            final ENvCameraTaskType taskType = event.getTaskType();
            final ENvConnectionMediaType mediaType = event.getMediaType();

			INvCameraServiceCallback callback = null;
            switch (type) {
                case CAMERA_LOGIN_SUCCESS:
					// Fires the pending config callback once, then clears it.
					if(configCallback!=null) {
						configCallback.onCameraServiceConfigReady();
                        configCallback = null;
					}
					LOG.warn("type:{}, event:{}, task:{}, media:{}", connType, type, taskType, mediaType);
					break;

                case CAMERA_CONNECTION_FAILED:
                    // A failed LAN connection switches to the relay service, when relay is supported,
                    // and returns early, so the app callback never sees this failure event. Only NONE, which internal
                    // notifications use, is logged at debug.
                    if (ENvCameraConnectionType.TCP_LAN == connType && config.supportRelay()) {
                        LOG.warn("connection changed: TCP_LAN -> TCP_TRAN, event:{}, task:{}, media:{}", event.getType(), taskType, mediaType);
                        changeConnectionType(ENvCameraConnectionType.TCP_TRAN);
                        return;
                    } else if (ENvCameraConnectionType.NONE == connType) {
						LOG.debug("type:{}, event:{}, task:{}, media:{}", connType, type, taskType, mediaType);
                    } else {
                        LOG.error("type:{}, event:{}, task:{}, media:{}", connType, type, taskType, mediaType);
                    }
                    break;

				// The cast relies on services sending this event type only as a plugin event; with
				// a null plugin the event is neither dispatched nor forwarded.
				case CAMERA_PLUGIN_AVAILABLE:
					final NvCameraServicePluginEvent pluginEvent = (NvCameraServicePluginEvent)event;
					final NvCameraPluginInfo info = pluginEvent.getPlugin();
					if (info == null) {
						LOG.warn("invalid content: conn:{}, type:{}", pluginEvent.getConnectionType(), pluginEvent.getTaskType());
						return;
					}

					final ENvCameraPluginType pluginType = info.type;
					LOG.warn("type:{}, event:{}, task:{}, media:{}, plugin-available:{}", connType, type, taskType, mediaType, pluginType);
					callbackManager.notifyCallbacks(pluginType, info);
					break;

				default:
					LOG.warn("type:{}, event:{}, task:{}, media:{}", connType, type, taskType, mediaType);
					break;
            }

			// Forwarding happens after the switch; without an app callback the event is dropped,
			// silently for CONFIG tasks.
			if (config != null) {
                callback = config.getServiceCallback();
            }

            if (callback == null) {
            	if (ENvCameraTaskType.CONFIG != taskType) {
					LOG.warn("skip event without callback: conn:{}, event:{}", connType, type);
				}
            } else {
                callback.onCameraServiceEvent(event);
            }
        }

        @Override
        public void onCameraServiceData(NvCameraMediaFrame mediaFrame) {
            INvCameraServiceCallback callback = null;
            if (config != null) {
                callback = config.getServiceCallback();
            }

            if (callback == null) {
                LOG.warn("skip media data without callback: type:{}", mediaFrame.isVideoFrame() ? "V" : "A");
            } else {
                callback.onCameraServiceData(mediaFrame);

                // print log for TEST
                if (mediaFrame.isVideoFrame()) {
                    videoCounter.count();

                    // Key frames are logged every time; other video frames only when the counter
                    // reports its threshold.
                    if (mediaFrame.isKeyFrame()) {
                        LOG.error("video-frame(I): {}", videoCounter.getCount());
                    } else if (videoCounter.isThreshold()) {
                        LOG.error("video-frame: {}", videoCounter.getCount());
                    }
                } else {
                    audioCounter.count();

                    if (audioCounter.isThreshold()) {
                        LOG.error("audio-frame: {}", audioCounter.getCount());
                    }
                }
            }
        }
    };

    /**
     * Internal events use connection type NONE, so a failure raised here is only logged at debug
     * level and never triggers the LAN-to-relay switch.
     */
    private void notifyInternalEventTriggered(final ENvCameraServiceEventType eventType) {
        notifyInternalEventTriggered(ENvCameraConnectionType.NONE, ENvConnectionMediaType.AUDIO_VIDEO, ENvCameraTaskType.LIVE, eventType);
    }

    private void notifyInternalEventTriggered(
            final ENvCameraConnectionType connectionType,
            final ENvConnectionMediaType mediaType,
            final ENvCameraTaskType taskType,
            final ENvCameraServiceEventType eventType) {
        if (internalServiceCallback != null) {
            // The event carries no source object; only its type, connection, media and task fields
            // are set.
            NvCameraServiceEvent serviceEvent = new NvCameraServiceEvent(null, eventType)
                    .withConnectionType(connectionType).withMediaType(mediaType).withTaskType(taskType);
            internalServiceCallback.onCameraServiceEvent(serviceEvent);
        }
    }
    
    /**
     * Receives cloud storage download progress and errors and updates the replay state here.
     */
    private INvCloudStorageControlCallback cloudStorageCallback = new INvCloudStorageControlCallback() {
        @Override
        public void onCloudStorageRequestStart() {
            LOG.info("update 7x24h playing state.");
            // Marks cloud replay as active; selectChannel then restarts live when LIVE is
            // requested.
            isCloudStorageReplay = true;
        }

        @Override
        public void onCloudStorageRequestDone(List<String> files) {
            // A null file list is logged as "N"; results are not otherwise used here.
            LOG.info("nvt3 files:{}", files == null ? "N" : files.size());
        }

        @Override
        public void onCloudStorageRequestError(ENvCloudStorageError error) {
            LOG.warn("{}", error);
            if (error != null) {
                switch (error) {
                    case S3_PLAYBACK_FILE_NOT_FOUND:
                        // A missing playback file cancels the download, clears the replay flag and
                        // falls back to live via start(LIVE), which repeats the cloud stop
                        // harmlessly.
                        stopCloudStorageController();
                        changeConnectionType(ENvCameraConnectionType.ANY);
                        break;

                    default:
                        break;
                }
            }
        }

        @Override
        public void onCloudStorageRequestProgress(int progress) {
            // Progress is only logged and not passed on.
            LOG.info("cloud storage progress: {}", progress);
        }
    };
}
